// Stands in for xUtils 2's ResponseStream: the body of a response.
package com.lidroid.xutils.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class ResponseStream {
	private final HttpResponse response;

	public ResponseStream(HttpResponse response) {
		this.response = response;
	}

	public long getContentLength() {
		return response.getEntity() == null ? 0 : response.getEntity().getContentLength();
	}

	public String readString() throws IOException {
		return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
