/*
 * Drives the scan cycle on the creating thread. It starts the decode thread and the camera
 * preview, then asks CameraManager for one preview frame addressed to the decode thread's handler.
 * A decode result goes to the activity, and a failure asks for another frame. The state field
 * holds PREVIEW, SUCCESS or DONE: it gates restarts and drops late results once quitSynchronously
 * has run.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.Message;

import com.zbar.lib.camera.CameraManager;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.index.QrScanCodePayActivity;

/**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 * 
 */
public final class ScanHandler extends Handler {

	DecodeThread decodeThread = null;
	QrScanCodePayActivity activity= null;
	private ScanState state;

	public ScanHandler(QrScanCodePayActivity activity) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		// Starting in SUCCESS is what lets restartPreviewAndDecode below switch to PREVIEW and
		// issue the first frame request.
		state = ScanState.SUCCESS;

		// Start ourselves capturing previews and decoding.
		CameraManager.getInstance().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.auto_focus:
			if (state == ScanState.PREVIEW) {
				CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
			}
			break;
		case R.id.restart_preview:
			restartPreviewAndDecode();
			break;
		case R.id.decode_succeeded:
			// After quitSynchronously sets DONE, a result still waiting in the queue is dropped
			// instead of reaching the activity.
			if (state == ScanState.DONE) {
				break;
			}
			state = ScanState.SUCCESS;
			activity.handleDecode((String) message.obj);
			break;
		case R.id.decode_failed:
			// We're decoding as fast as possible, so when one decode fails,
			// start another.
			state = ScanState.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			break;
		}
	}

	public void quitSynchronously() {
		state = ScanState.DONE;
		CameraManager.getInstance().stopPreview();
		// The decode looper is quit and the thread joined before pending messages are removed, so
		// no further decode result can be queued afterwards.
		decodeThread.getHandler().getLooper().quit();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
	}

	private void restartPreviewAndDecode() {
		if (state == ScanState.SUCCESS) {
			state = ScanState.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
		}
	}

}
