/*
 * Item callback for the quantity popup: it shows the picked number, stores it as the fragment's
 * pay duration and recomputes the expiry text and amount.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.text.TextUtils;
import android.view.View;

import com.brinelin.library.callback.ItemViewCallback;

/**
 * 选择数量监听器
 * 
 */
class NumberSelectListener extends ItemViewCallback<String> {
	final ParkingCardPayFragment fragment;

	NumberSelectListener(ParkingCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bindItem(View view, int position, String t) {
		fragment.tv_number.setText(t);
		// An empty choice counts as one period.
		fragment.mPayCostDuration = (TextUtils.isEmpty(t) ? 1 : Integer
				.parseInt(t));
		fragment.setDelayAmount();
	}
}
