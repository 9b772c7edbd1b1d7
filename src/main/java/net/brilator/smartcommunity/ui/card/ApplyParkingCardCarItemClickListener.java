/*
 * Handles a tap on a car row by making that car the only choice and storing its plate number on
 * the activity.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.Car;

class ApplyParkingCardCarItemClickListener implements AdapterView.OnItemClickListener {
	final ApplyParkingCardActivity activity;
	
	ApplyParkingCardCarItemClickListener(ApplyParkingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps made before the adapter exists are ignored.
		if (activity.carAdapter != null) {
			Car car = activity.carAdapter.getItem(position);
			activity.carAdapter.setChoices(new Car[] { car });
			activity.plateNumber = car.plateNumber;
			// Redraws the rows so the new single selection shows.
			activity.carAdapter.notifyDataSetChanged();
		}
	}
}
