// Stands in for xUtils 2's copy of httpmime's HttpMultipartMode.
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode {
	STRICT
}
