// Stands in for the WeChat SDK's response (BaseResp, obfuscated as com.tencent.b.b.d.b); a = errCode: 0 paid, -1 failed, -2 cancelled.
package com.tencent.b.b.d;

public class b {
	public int a;
}
