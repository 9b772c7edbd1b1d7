/*
 * Adapts the shared car list for the parking card application screen; its only change from
 * CarListAdapter is that isSelectMode always returns true.
 */
package net.brilator.smartcommunity.ui.card;

import android.content.Context;

import java.util.List;

import net.brilator.smartcommunity.adapter.CarListAdapter;

class ApplyParkingCardAdapter extends CarListAdapter {

	private final ApplyParkingCardActivity activity;

	ApplyParkingCardAdapter(final ApplyParkingCardActivity activity, Context context, List cars) {
		super(context, cars);
		this.activity = activity;
	}

	@Override
	public boolean isSelectMode() {
		return true;
	}
}
