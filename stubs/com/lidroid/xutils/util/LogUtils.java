// Stands in for xUtils 2's LogUtils: writes to android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	/**
	 * Fixed tag; xUtils derives tags from the calling method.
	 */
	private static final String TAG = "LogUtils";

	public static void d(String content) {
		Log.d(TAG, content);
	}

	public static void i(String content) {
		Log.i(TAG, content);
	}

	public static void w(String content) {
		Log.w(TAG, content);
	}

	public static void w(String content, Throwable tr) {
		Log.w(TAG, content, tr);
	}

	public static void e(String content) {
		Log.e(TAG, content);
	}

	public static void e(String content, Throwable tr) {
		Log.e(TAG, content, tr);
	}
}
