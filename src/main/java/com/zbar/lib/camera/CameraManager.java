package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * This object wraps the Camera service object and expects to be the only one
 * talking to it. The implementation encapsulates the steps needed to take
 * preview-sized images, which are used for both preview and decoding.
 */
public final class CameraManager {

	/**
	 * Stays 10000 when reading the SDK level fails, so every later comparison against a version
	 * code takes the newer-platform branch.
	 */
	static final int SDK_INT;

	static {
		int sdkInt = 10000;
		try {
			sdkInt = Build.VERSION.SDK_INT;
		} catch (NumberFormatException nfe) {
		}
		SDK_INT = sdkInt;
	}

	/**
	 * The manager is the only owner of the Camera object and expects no other code to open or
	 * release it.
	 */
	private final CameraConfigurationManager configManager;
	private Camera camera;
	private boolean previewing;
	private final boolean useOneShotPreviewCallback;
	private final CameraPreviewCallback previewCallback;
	private final AutoFocusCallback autoFocusCallback;
	private boolean cameraConfigured;
	/**
	 * Null until initialize() is called; getInstance() returns null before that.
	 */
	private static CameraManager instance;

	private CameraManager(Context context) {
		configManager = new CameraConfigurationManager(context);
		// On newer platforms each frame request registers a one-shot callback. Otherwise a
		// continuous callback stays set and must be cleared in stopPreview().
		useOneShotPreviewCallback = SDK_INT > Build.VERSION_CODES.CUPCAKE;
		previewCallback = new CameraPreviewCallback(configManager, useOneShotPreviewCallback);
		autoFocusCallback = new AutoFocusCallback();
	}

	public static CameraManager getInstance() {
		return instance;
	}

	/**
	 * Only the first call creates the instance; later calls ignore their context.
	 */
	public static void initialize(Context context) {
		if (instance == null) {
			instance = new CameraManager(context);
		}
	}

	/**
	 * Asks the camera hardware to begin drawing preview frames to the screen.
	 */
	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * Tells the camera to stop drawing preview frames.
	 */
	public void stopPreview() {
		if (camera != null && previewing) {
			if (!useOneShotPreviewCallback) {
				// Only the continuous callback needs clearing; a one-shot callback is dropped
				// after its single frame.
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			// Clearing the handlers means a late frame or focus result is not delivered after
			// preview stops.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * A single preview frame will be returned to the handler supplied. The data
	 * will arrive as byte[] in the message.obj field, with width and height
	 * encoded as message.arg1 and message.arg2, respectively.
	 * 
	 * @param handler
	 *            The handler to send the message to.
	 * @param message
	 *            The what field of the message to be sent.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		// A request made while no camera is open or preview is stopped is silently ignored.
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			if (useOneShotPreviewCallback) {
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	public void openDriver(SurfaceHolder holder, Context context) throws IOException {
		// Does nothing if a camera is already open, so repeated calls keep the current session.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				// Camera.open() returns null when the device has no back-facing camera.
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);
			// Reading the camera's own parameters happens once per manager; the desired parameters
			// are applied on every open.
			if (!cameraConfigured) {
				cameraConfigured = true;
				configManager.initFromCameraParameters(camera);
			}
			configManager.setDesiredCameraParameters(camera);

			CameraSession.start();
		}

	}

	public Point getCameraResolution() {
		return configManager.getCameraResolution();
	}

	/**
	 * Asks the camera hardware to perform an autofocus.
	 * 
	 * @param handler
	 *            The Handler to notify when the autofocus completes.
	 * @param message
	 *            The message to deliver.
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			camera.autoFocus(autoFocusCallback);
		}
	}

	public void closeDriver() {
		if (camera != null) {

			CameraSession.stop();
			camera.release();
			// Nulling the field lets a later openDriver() open the camera again.
			camera = null;
			previewing = false;
		}
	}

}
