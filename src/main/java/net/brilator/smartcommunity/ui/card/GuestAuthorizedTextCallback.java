/*
 * Takes the text chosen in the time picker, closes the picker and shows the text as the visiting
 * time.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.callback.StringCallback;

class GuestAuthorizedTextCallback implements StringCallback {
	final GuestAuthorizedActivity activity;
	
	GuestAuthorizedTextCallback(GuestAuthorizedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(String text) {
		activity.timePicker.dismiss();
		activity.visitingTimeView.setText(text);
	}
}
