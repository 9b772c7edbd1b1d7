// Stands in for Baidu Mobile Stats: records nothing.
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {

	public static void setDebugOn(boolean on) {
	}

	public static void setAppChannel(Context context, String channel, boolean withPermission) {
	}

	public static void setLogSenderDelayed(int seconds) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(android.support.v4.app.Fragment fragment) {
	}

	public static void onPause(android.support.v4.app.Fragment fragment) {
	}
}
