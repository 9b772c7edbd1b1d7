/*
 * Car list adapter for the parking-card application screen that always runs in select mode, so its
 * rows can be picked.
 */
package net.brilator.smartcommunity.ui.card;

import android.content.Context;

import java.util.List;

import net.brilator.smartcommunity.adapter.CarListAdapter;
import net.brilator.smartcommunity.model.Car;

class ApplyParkingCardCarAdapter extends CarListAdapter {
	final ApplyParkingCardActivity activity;
	
	ApplyParkingCardCarAdapter(ApplyParkingCardActivity activity, Context context, List<Car> cars) {
		super(context, cars);
		this.activity = activity;
	}

	/**
	 * Always true, whatever the data; the item click listener then sets which car is chosen.
	 */
	@Override
	public boolean isSelectMode() {
		return true;
	}
}
