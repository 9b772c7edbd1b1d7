// Stands in for the Alipay SDK's PayTask: there is no wallet here, so every payment comes back cancelled
// (resultStatus 6001). Only a test's own setNextResult call makes the next payment answer another status (9000 = paid).
// An order string that carries no signature fails (4000), as the wallet refuses it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String nextResult;

	public PayTask(Activity activity) {
	}

	public static void setNextResult(String resultStatus) {
		nextResult = resultStatus;
	}

	public String pay(String orderInfo, boolean showLoading) {
		String status = orderInfo == null || !orderInfo.contains("&sign=\"") ? "4000" : nextResult != null ? nextResult : "6001";
		nextResult = null;
		return "resultStatus={" + status + "};memo={};result={" + (orderInfo == null ? "" : orderInfo) + "}";
	}
}
