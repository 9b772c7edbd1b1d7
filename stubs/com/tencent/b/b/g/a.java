// Stands in for the WeChat SDK's pay request (PayReq, obfuscated as com.tencent.b.b.g.a): c appId, d partnerId,
// e prepayId, f nonceStr, g timeStamp, h packageValue, i sign.
package com.tencent.b.b.g;

public class a extends com.tencent.b.b.d.a {
	public String c, d, e, f, g, h, i;
}
