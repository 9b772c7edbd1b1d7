// Stands in for xUtils 2's RequestParams: query-string parameters and a body entity.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
	private final String charset;
	private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
	private HttpEntity bodyEntity;

	public RequestParams() {
		this("UTF-8");
	}

	public RequestParams(String charset) {
		this.charset = charset;
	}

	public String getCharset() {
		return charset;
	}

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new BasicNameValuePair(name, value));
	}

	public List<NameValuePair> getQueryStringParams() {
		return queryStringParams;
	}

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	/**
	 * Only the setBodyEntity value; xUtils' own also builds one from body or file parameters.
	 */
	public HttpEntity getEntity() {
		return bodyEntity;
	}

	public void clear() {
		queryStringParams.clear();
		bodyEntity = null;
	}
}
