// Stands in for the WeChat SDK's API factory (WXAPIFactory, obfuscated as com.tencent.b.b.h.e).
package com.tencent.b.b.h;

import android.content.Context;

public class e {

	public static a a(Context context, String appId) {
		return new a(context);
	}
}
