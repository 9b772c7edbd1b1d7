/*
 * Enables the plate number input only while the slide view is closed, and restores its hint then.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;

import com.brinelin.library.widget.SlideListener;

import net.brilator.smartcommunity.R;

class GuestAuthorizedCarInputListener implements SlideListener {
	final GuestAuthorizedActivity activity;
	
	GuestAuthorizedCarInputListener(GuestAuthorizedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(View view, boolean isClose) {
		activity.plateNumberInput.setEnabled(isClose);
		if (isClose) {
			activity.plateNumberInput.setHint(R.string.guest_car_input_hint);
		} else {
			// While the slide view is open, the field is disabled and shows no hint.
			activity.plateNumberInput.setHint("");
		}
	}
}
