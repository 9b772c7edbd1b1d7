/*
 * Handler on the creating thread's looper that holds its activity only weakly, so queued messages
 * don't keep the activity in memory. Gating dispatchMessage stops posted Runnables too, not only
 * handleMessage.
 */
package com.brinelin.library.control;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Drops messages once its activity is gone or finishing.
 */
public class ActivityHandler extends Handler {
	private final WeakReference<Activity> activity;

	public ActivityHandler(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}

	@Override
	public void dispatchMessage(Message msg) {
		Activity a = activity.get();
		if (a != null && !a.isFinishing()) {
			super.dispatchMessage(msg);
		}
	}
}
