/*
 * A handler set through setHandler receives at most one frame and is then cleared, so it must be
 * set again for the next frame.
 */
package com.zbar.lib.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler set last, as obj with width and height in arg1 and arg2.
 */
final class CameraPreviewCallback implements Camera.PreviewCallback {

	private final CameraConfigurationManager configManager;
	private final boolean useOneShotPreviewCallback;
	private Handler previewHandler;
	private int previewMessage;

	CameraPreviewCallback(CameraConfigurationManager configManager, boolean useOneShotPreviewCallback) {
		this.configManager = configManager;
		this.useOneShotPreviewCallback = useOneShotPreviewCallback;
	}

	void setHandler(Handler previewHandler, int previewMessage) {
		this.previewHandler = previewHandler;
		this.previewMessage = previewMessage;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// When not in one-shot mode the repeating callback is removed after this frame, so either
		// mode yields one frame per request.
		if (!useOneShotPreviewCallback) {
			camera.setPreviewCallback(null);
		}
		if (previewHandler != null) {
			Point resolution = configManager.getCameraResolution();
			// Sizes come from the configured preview resolution, so initFromCameraParameters must
			// have run.
			previewHandler.obtainMessage(previewMessage, resolution.x, resolution.y, data).sendToTarget();
			previewHandler = null;
		}
	}
}
