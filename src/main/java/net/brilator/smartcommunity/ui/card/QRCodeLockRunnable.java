/*
 * When run, it marks the activity active, hides qrLayout and starts a Bluetooth connection using
 * selectedDoor's flash code, the same steps the click listeners take.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;

class QRCodeLockRunnable implements Runnable {
	
	private final QRCodeLockActivity activity;

	QRCodeLockRunnable(final QRCodeLockActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.active = true;
		activity.qrLayout.setVisibility(View.GONE);
		activity.connectBluetooth(activity.selectedDoor.gate_flashcode);
	}
}
