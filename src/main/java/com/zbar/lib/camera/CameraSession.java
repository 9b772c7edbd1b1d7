package com.zbar.lib.camera;

/**
 * Hooks run when the camera driver opens and closes. The scanner needs no extra camera setup
 * (no torch), so both do nothing.
 */
final class CameraSession {

	static void start() {
	}

	static void stop() {
	}
}
