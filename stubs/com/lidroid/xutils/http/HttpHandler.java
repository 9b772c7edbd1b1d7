// Stands in for xUtils 2's HttpHandler: one request run on a background thread, its callbacks posted to the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpHandler<T> implements Runnable {
	private final HttpUtils httpUtils;
	private final HttpRequest.HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final RequestCallBack<T> callBack;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean finished;
	private boolean cancelled;

	public HttpHandler(HttpUtils httpUtils, HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		this.httpUtils = httpUtils;
		this.method = method;
		this.url = url;
		// the request is built when sent, as xUtils does: later changes to the caller's params don't reach it
		this.params = params == null ? null : new RequestParams(params.getCharset());
		if (params != null) {
			for (org.apache.http.NameValuePair p : params.getQueryStringParams()) this.params.addQueryStringParameter(p.getName(), p.getValue());
			this.params.setBodyEntity(params.getEntity());
		}
		this.callBack = callBack;
	}

	@Override
	public void run() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) callBack.onStart();
			}
		});
		try {
			ResponseStream stream = httpUtils.sendSync(method, url, params);
			final long total = stream.getContentLength();
			final String result = stream.readString();
			mainHandler.post(new Runnable() {
				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					if (cancelled) return;
					finished = true;
					// Progress comes once, after the whole body is read; xUtils reports it
					// repeatedly while reading.
					callBack.onLoading(total, total, false);
					callBack.onSuccess(new ResponseInfo<T>((T) result));
				}
			});
		} catch (final Exception e) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (cancelled) return;
					finished = true;
					callBack.onFailure(new HttpException(e), e.getMessage());
				}
			});
		}
	}

	/**
	 * The flag is ignored and the request keeps running; xUtils aborts the request here.
	 */
	public void cancel(boolean mayInterruptIfRunning) {
		if (!finished && !cancelled) {
			cancelled = true;
			callBack.onCancelled();
		}
	}
}
