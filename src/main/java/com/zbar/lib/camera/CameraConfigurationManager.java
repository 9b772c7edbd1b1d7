/*
 * initFromCameraParameters must run before the other two methods, since it sets cameraResolution,
 * which setDesiredCameraParameters applies and getCameraResolution returns.
 */
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

/**
 * Picks the preview size closest to the screen (in landscape terms) and applies it with a
 * portrait display orientation.
 */
final class CameraConfigurationManager {

	private final Context context;
	private Point cameraResolution;

	CameraConfigurationManager(Context context) {
		this.context = context;
	}

	void initFromCameraParameters(Camera camera) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
		int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
		// Falls back to the screen size itself when the camera lists no preview sizes.
		cameraResolution = new Point(screenLong, screenShort);
		int bestDiff = Integer.MAX_VALUE;
		for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
			// Sums the width and height gaps; e.g. against a 1920x1080 screen, 1280x720 scores
			// 640+360=1000 and 1920x1088 scores 8.
			int diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
			if (diff < bestDiff) {
				bestDiff = diff;
				cameraResolution = new Point(size.width, size.height);
			}
		}
	}

	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
		// Turns the preview 90 degrees for display in portrait.
		camera.setDisplayOrientation(90);
	}

	Point getCameraResolution() {
		return cameraResolution;
	}
}
