/*
 * On any message, it clears the activity's active flag and makes qrLayout visible again, which
 * reverses what the click listeners do before connecting over Bluetooth.
 */
package net.brilator.smartcommunity.ui.card;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.brinelin.library.control.ActivityHandler;

class QRCodeLockHandler extends ActivityHandler {

	private final QRCodeLockActivity activity;

	QRCodeLockHandler(final QRCodeLockActivity activity, Activity act) {
		super(act);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.active = false;
		activity.qrLayout.setVisibility(View.VISIBLE);
	}
}
