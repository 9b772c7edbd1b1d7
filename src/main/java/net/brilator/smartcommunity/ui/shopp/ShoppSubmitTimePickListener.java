/*
 * Writes a picked date and time into ShoppSubmitActivity's date view and selectedDate, joined by
 * two spaces. When the picker returns no time, it shows the car_wash_time_is_out message instead.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.text.TextUtils;

import com.brinelin.library.widget.OnDateTimeSelectListener;

import net.brilator.smartcommunity.R;

class ShoppSubmitTimePickListener implements OnDateTimeSelectListener {

	final ShoppSubmitActivity activity;

	ShoppSubmitTimePickListener(ShoppSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String date, String time) {
		if (!TextUtils.isEmpty(time)) {
			// Time is non-empty on this branch, so the inner check always appends it; selectedDate
			// then copies the text exactly as displayed.
			activity.dateView.setText(date + (TextUtils.isEmpty(time) ? "" : "  " + time));
			activity.selectedDate = activity.dateView.getText().toString();
		} else {
			activity.showToastRes(R.string.car_wash_time_is_out);
		}
	}

}
