/*
 * Writes each string value it receives into the plate number input, replacing any text already
 * there.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.callback.ValueCallback;

class GuestAuthorizedCarTextCallback implements ValueCallback<String> {

	final GuestAuthorizedActivity activity;
	
	GuestAuthorizedCarTextCallback(GuestAuthorizedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void accept(String text) {
		activity.plateNumberInput.setText(text);
	}
}
