/*
 * Receives the picker's date and time choice and shows it as "date  slot" in the time field; an
 * empty time part means no slot was picked and raises a toast instead.
 */
package net.brilator.smartcommunity.ui.service;

import android.text.TextUtils;

import com.brinelin.library.widget.OnDateTimeSelectListener;

import net.brilator.smartcommunity.R;

class TimeSelectCallback implements OnDateTimeSelectListener {
	final ServiceSubmitOrderActivity activity;

	TimeSelectCallback(ServiceSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String firstResult, String secondResult) {
		if (!TextUtils.isEmpty(secondResult)) {
			activity.timeView.setText(firstResult
					+ (TextUtils.isEmpty(secondResult) ? ""
							: ("  " + secondResult)));
			// contractTime mirrors the shown text, and isInputValid only checks that it is
			// non-empty.
			activity.contractTime = activity.timeView.getText().toString();
		} else {
			activity.showToastRes(R.string.car_wash_time_is_out);
		}
	}
}
