package com.zbar.lib.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Tells the handler set last, 1.5 s after a focus pass ends, so it can ask for the next one.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

	private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

	private Handler autoFocusHandler;
	private int autoFocusMessage;

	void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
		this.autoFocusHandler = autoFocusHandler;
		this.autoFocusMessage = autoFocusMessage;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusHandler != null) {
			autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success),
					AUTOFOCUS_INTERVAL_MS);
			autoFocusHandler = null;
		}
	}
}
