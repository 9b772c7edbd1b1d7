// Stands in for xUtils 2's HttpCache: keeps which methods may be cached (this stand-in caches nothing).
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;

import java.util.EnumSet;

public class HttpCache {
	private final EnumSet<HttpRequest.HttpMethod> enabled = EnumSet.noneOf(HttpRequest.HttpMethod.class);

	public synchronized void setEnabled(HttpRequest.HttpMethod method, boolean enable) {
		if (enable) {
			enabled.add(method);
		} else {
			enabled.remove(method);
		}
	}
}
