// Stands in for xUtils 2's HttpUtils: sends over httpclient; send() runs on a background thread and calls back on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpCache;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class HttpUtils {
	public static final HttpCache sHttpCache = new HttpCache();
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public HttpUtils configRequestRetryCount(int count) {
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(count, true));
		return this;
	}

	public HttpUtils configCookieStore(CookieStore cookieStore) {
		httpClient.setCookieStore(cookieStore);
		return this;
	}

	public HttpUtils configTimeout(int timeout) {
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
		return this;
	}

	/**
	 * Failures throw IOException in this stub, where xUtils throws its own HttpException.
	 */
	public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
		if (params != null && !params.getQueryStringParams().isEmpty()) {
			url += (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params.getQueryStringParams(), params.getCharset());
		}
		HttpRequest request = new HttpRequest(method, url);
		if (params != null) {
			request.setEntity(params.getEntity());
		}
		HttpResponse response = httpClient.execute(request);
		if (response.getStatusLine().getStatusCode() >= 300) {
			EntityUtils.consume(response.getEntity());
			throw new IOException(response.getStatusLine().toString());
		}
		return new ResponseStream(response);
	}

	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		HttpHandler<T> handler = new HttpHandler<T>(this, method, url, params, callBack);
		EXECUTOR.execute(handler);
		return handler;
	}
}
