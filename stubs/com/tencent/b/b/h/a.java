// Stands in for the WeChat SDK's API (IWXAPI, obfuscated as com.tencent.b.b.h.a): a pay request comes back to the app's
// wxapi.WXPayEntryActivity as cancelled (errCode -2), so nothing is paid. Only a test's own setNextResult call makes the
// next request answer another errCode (0 = paid).
package com.tencent.b.b.h;

import android.content.Context;
import android.content.Intent;

public class a {
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static Integer nextResult;
	private final Context context;

	a(Context context) {
		this.context = context;
	}

	public static void setNextResult(int errCode) {
		nextResult = errCode;
	}

	public boolean registerApp(String appId) {
		return true;
	}

	public boolean isWXAppInstalled() {
		return true;
	}

	public boolean isWXAppSupportAPI() {
		return true;
	}

	public boolean sendReq(com.tencent.b.b.d.a req) {
		int code = nextResult != null ? nextResult : -2;
		nextResult = null;
		context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(EXTRA_ERR_CODE, code));
		return true;
	}

	public boolean a(Intent intent, b handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
			return false;
		com.tencent.b.b.d.b resp = new com.tencent.b.b.d.b();
		resp.a = intent.getIntExtra(EXTRA_ERR_CODE, -1);
		handler.a(resp);
		return true;
	}
}
