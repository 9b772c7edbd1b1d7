// Stands in for xUtils 2's copy of httpmime's MultipartEntity, over httpmime's own.
package com.lidroid.xutils.http.client.multipart;

import java.nio.charset.Charset;

@SuppressWarnings("deprecation")
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
	public MultipartEntity() {
	}

	public MultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
		super(org.apache.http.entity.mime.HttpMultipartMode.valueOf(mode.name()), boundary, charset);
	}
}
