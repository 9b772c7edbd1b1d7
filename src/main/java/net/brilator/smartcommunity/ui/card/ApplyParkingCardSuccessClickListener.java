/*
 * Button handler for the success dialog that returns RESULT_OK to the caller and closes the
 * application screen.
 */
package net.brilator.smartcommunity.ui.card;

import android.app.Activity;
import android.view.View;

class ApplyParkingCardSuccessClickListener implements View.OnClickListener {
	final ApplyParkingCardSubmitCallback callback;
	
	ApplyParkingCardSuccessClickListener(ApplyParkingCardSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		// The result is set before finish so the caller receives it.
		callback.activity.setResult(Activity.RESULT_OK);
		callback.activity.finish();
	}
}
