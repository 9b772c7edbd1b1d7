/*
 * Item callback for the fee-unit list popup: the chosen unit goes to the fragment's setFeeUnit,
 * which resets the quantity to 1 and recomputes the expiry text and total amount.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.view.View;

import com.brinelin.library.callback.ItemViewCallback;

import net.brilator.smartcommunity.model.FeeUnitInfo;

/**
 * 选择收费单位监听器
 * 
 */
class FeeUnitSelectListener extends ItemViewCallback<FeeUnitInfo> {
	final ParkingCardPayFragment fragment;

	FeeUnitSelectListener(ParkingCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bindItem(View view, int position, FeeUnitInfo t) {
		fragment.setFeeUnit(t);
	}
}
