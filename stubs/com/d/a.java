// Stands in for the UnionPay payment plugin (UPPayAssistEx, obfuscated as com.d.a): the plugin is never installed, so
// nothing is paid. Only a test's own setNextResult call makes the next start report that pay_result to the activity.
package com.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class a {
	private static String nextResult;

	public static void setNextResult(String payResult) {
		nextResult = payResult;
	}

	public static int a(final Context context, String spId, String sysProvider, String orderInfo, String mode) {
		final String result = nextResult;
		nextResult = null;
		if (result == null)
			return -1;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(context, 10, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return 0;
	}
}
