package com.brinelin.library.common;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;

/**
 * 同 CountDownTimer，不过支持时间增加
 *
 */
@SuppressLint("HandlerLeak")
public abstract class CountDownTimer2 {
	/**
	 * Countdown duration in millis.
	 */
	private final long millisInFuture;

	/**
	 * The interval in millis that the user receives callbacks
	 */
	final long tickInterval;
	private Handler handler = new TimerHandler(this);
	long finishTime;

	/**
	 * @param millisInFuture The number of millis in the future from the call to {@link #start()}
	 *                       until the countdown is done and {@link #onFinish()} is called.
	 * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
	 */
	public CountDownTimer2(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.tickInterval = countDownInterval;
	}

	/**
	 * Called to indicate that the timer has lapsed since the last call.
	 * @param millisUntilFinished The amount of time until finished.
	 */
	public abstract void onTick(long millisUntilFinished);

	/**
	 * Called when the countdown has finished.
	 */
	public abstract void onFinish();

	/**
	 * Cancel the countdown.
	 */
	public final void cancel() {
		handler.removeMessages(MSG);
	}

	/**
	 * 增加指定时间
	 */
	public synchronized void addTime(long time){
		if (time > 0) finishTime += time;
	}
	
	/**
	 * Start the countdown.
	 */
	public synchronized final CountDownTimer2 start() {
		if (millisInFuture <= 0) {
			onFinish();
		} else {
            finishTime = SystemClock.elapsedRealtime() + millisInFuture;
			handler.sendMessage(handler.obtainMessage(MSG));
		}
		return this;
	}

	static final int MSG = 1;
}
