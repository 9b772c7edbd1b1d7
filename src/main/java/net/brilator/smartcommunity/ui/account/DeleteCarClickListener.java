/*
 * Confirms a car deletion. It reads the index that MyCarLongClickListener stored in
 * activity.pageNo, looks up the Car at that index in the adapter, and calls deleteCar with the
 * index and that car's plate number.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

import net.brilator.smartcommunity.model.Car;

/**
 * 删除车辆对话框回调
 * 
 */
class DeleteCarClickListener implements View.OnClickListener {
	final MyCarLongClickListener parentListener;

	DeleteCarClickListener(MyCarLongClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		parentListener.activity.deleteCar(parentListener.activity.pageNo,
				((Car) parentListener.activity.carAdapter.getItem(parentListener.activity.pageNo))
						.plateNumber);
	}

}
