// Stands in for the WeChat SDK's event handler (IWXAPIEventHandler, obfuscated as com.tencent.b.b.h.b).
package com.tencent.b.b.h;

public interface b {
	void a(com.tencent.b.b.d.a req);

	void a(com.tencent.b.b.d.b resp);
}
