// Stands in for the WeChat SDK's request base (BaseReq, obfuscated as com.tencent.b.b.d.a).
package com.tencent.b.b.d;

public abstract class a {
}
