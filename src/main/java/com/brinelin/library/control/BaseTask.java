/*
 * execute stores params and calls onStart on the calling thread before handing the task to the
 * pool, so onStart can open a loading dialog that handleMessage later closes. run posts what 0
 * with the result, or what 1 with a converted AppException, to a main-looper handler. An exception
 * thrown by onSuccess is also converted and passed to onError.
 */
package com.brinelin.library.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs doInBackground on TaskExecutor, then closes the loading dialog and calls onSuccess or onError on the main thread.
 */
public abstract class BaseTask<Result, Params> implements Runnable, Handler.Callback {
	private final Handler handler = new Handler(Looper.getMainLooper(), this);
	private Params params;

	public abstract Result doInBackground(Params params) throws Exception;

	public void onStart() {
	}

	public abstract void onError(AppException e);

	public abstract void onSuccess(Result result) throws Exception;

	public void execute(Params params) {
		this.params = params;
		onStart();
		TaskExecutor.execute(this);
	}

	@Override
	public void run() {
		try {
			handler.obtainMessage(0, doInBackground(params)).sendToTarget();
		} catch (Exception e) {
			handler.obtainMessage(1, AppException.convertException(e)).sendToTarget();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean handleMessage(Message msg) {
		com.brinelin.library.common.ActivityHelper.dismissLoading();
		if (msg.what == 0) {
			try {
				onSuccess((Result) msg.obj);
			} catch (Exception e) {
				onError(AppException.convertException(e));
			}
		} else {
			onError((AppException) msg.obj);
		}
		return true;
	}
}
