/*
 * Runs a looper thread whose DecodeHandler takes decode requests; getHandler blocks on a one-count
 * latch until run has created that handler, so other threads never receive it before it exists.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import net.brilator.smartcommunity.ui.index.QrScanCodePayActivity;

/**
 * This thread does all the heavy lifting of decoding the images.
 * 
 */
final class DecodeThread extends Thread {

	private Handler handler;
	private final CountDownLatch handlerInitLatch;
	QrScanCodePayActivity activity= null;

	DecodeThread(QrScanCodePayActivity activity) {
		this.activity = activity;
		handlerInitLatch = new CountDownLatch(1);
	}

	Handler getHandler() {
		try {
			// An interrupt ends the wait early, and the handler field may then still be null.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity);
		handlerInitLatch.countDown();
		Looper.loop();
	}

}
