/*
 * Wraps one shared xUtils HttpUtils client to send form or JSON POST requests, either blocking
 * through sendSync or asynchronously through send. For asynchronous calls the outcome flows
 * through a ResponseCallback into the caller's ResultCallback. Every request first pushes the
 * cache flag, the remembered cookie and the timeout into the shared client, so these settings
 * persist from call to call. Cookies read from the store after a response are kept, and the first
 * one is re-added before the next request. Callers get the single instance from getInstance and
 * can chain setHttpCacheEnabled before a send.
 */
package net.brilator.smartcommunity.http;

import android.app.Activity;

import com.brinelin.library.control.AppManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.io.IOException;
import java.util.List;

import net.brilator.smartcommunity.data.JsonUtils;

import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * All per-request state (handler, lastParams, cookies, cache flag) lives on one shared instance,
 * so overlapping requests overwrite each other's handler and lastParams.
 */
public class HttpSender {
    HttpUtils httpUtils;
    HttpHandler<String> handler;
    DefaultHttpClient httpClient;
    /**
     * Stays null if no activity was current when the instance was built; since initHttp runs only
     * from the constructor, cookies are then never applied or saved.
     */
    PreferencesCookieStore cookieStore;
    /**
     * Last non-empty cookie list read from the store; only its first element is replayed on later
     * requests.
     */
    List<Cookie> cookies;
    /**
     * False by default; ResponseCallback resets it to false when an asynchronous request succeeds,
     * fails or is cancelled, so a true value covers a single send.
     */
    boolean httpCacheEnabled;
    RequestParams lastParams;

    /**
     * Package-private, so code outside this package obtains the sender only through getInstance.
     */
    HttpSender() {
        initHttp();
    }

    /**
     * Empties and reuses the caller's params object, or creates a new UTF-8 one when given null;
     * postJson always passes null.
     */
    public static RequestParams prepareParams(RequestParams params) {
        if (params != null) {
            params.clear();
        }else{
            params = new RequestParams("UTF-8");
        }
        return params;
    }

    /**
     * SenderHolder is initialized on first access, which the JVM does once and thread-safely,
     * creating the instance at that moment.
     */
    public static HttpSender getInstance(){
        return SenderHolder.instance;
    }

    /**
     * A failed request is retried up to three times. The cookie store is built from whichever
     * activity is current at construction time.
     */
    private void initHttp(){
        httpUtils = new HttpUtils();
        httpUtils.configRequestRetryCount(3);
		httpClient = (DefaultHttpClient)httpUtils.getHttpClient();
		Activity activity = AppManager.getInstance().currentActivity();
		if (activity != null){
			cookieStore = new PreferencesCookieStore(activity);
		}
    }

    /**
     * Re-adds the first remembered cookie to the store before attaching the store to the client,
     * so the saved session cookie goes out with each request.
     */
    private void applyCookies(){
        if (cookieStore != null) {
            if (getFirstCookie() != null) {
                cookieStore.addCookie(getFirstCookie());
            }
            httpUtils.configCookieStore(cookieStore);
        }
    }

    /**
     * When the store returns null or an empty list, the earlier list is kept rather than cleared.
     */
    final void saveCookies(){
        if (cookieStore != null) {
            List<Cookie> tmp = cookieStore.getCookies();
            if (tmp != null && !tmp.isEmpty()) {
                this.cookies = tmp;
            }
        }
    }

    /**
     * Blocks the calling thread until the response arrives. A negative timeout becomes 60000 ms,
     * e.g. the -1 passed by the two-argument overload, while zero is passed through unchanged.
     * Cookies are saved before the body is read, and the cache flag is not reset on this path.
     */
    public String sendSync(String requestUrl, HttpRequest.HttpMethod method, RequestParams params, int timeout) throws IOException {
        LogUtils.i("HttpCacheEnable : "+httpCacheEnabled +"\n"+"requestUrl:" + requestUrl);
        HttpUtils.sHttpCache.setEnabled(method, httpCacheEnabled);
        applyCookies();
        httpUtils.configTimeout(timeout < 0 ? 60000 : timeout);
        lastParams = params;
        ResponseStream responseStream = httpUtils.sendSync(method, requestUrl, lastParams);
        saveCookies();
        String result = responseStream.readString();
        LogUtils.i("Result:" + result);
        return result;
    }
    
    public String sendSync(String requestUrl, RequestParams params) throws IOException {
        return sendSync(requestUrl, HttpRequest.HttpMethod.POST, params, -1);
    }

    public HttpSender post(String requestUrl, RequestParams params, ResultCallback<String> callBack, int timeout){
        return send(requestUrl, HttpRequest.HttpMethod.POST, params, callBack, timeout);
    }

    /**
     * Returns immediately; the result arrives later through a ResponseCallback wrapping both
     * callBack and this sender, so it can reset the cache flag and save cookies. The returned
     * handler is kept for getHandler, so callers can reach the running request.
     */
    public HttpSender send(String requestUrl, HttpRequest.HttpMethod method, RequestParams params, ResultCallback<String> callBack, int timeout){
        LogUtils.i("HttpCacheEnable : "+httpCacheEnabled +"\n"+"requestUrl:" + requestUrl);
        HttpUtils.sHttpCache.setEnabled(method, httpCacheEnabled);
        applyCookies();
        httpUtils.configTimeout(timeout < 0 ? 60000 : timeout);
        lastParams = params;
        handler = httpUtils.send(method, requestUrl, params, new ResponseCallback(this, callBack));
        return this;
    }

    public HttpSender postObject(String requestUrl, Object object, ResultCallback<String> callBack){
        return postJson(requestUrl, JsonUtils.toJsonString(object), callBack, -1);
    }

    public HttpSender postJson(String requestUrl, String content, ResultCallback<String> callBack){
        return postJson(requestUrl, content, callBack, -1);
    }

    /**
     * Sends content as a UTF-8 string body instead of form fields. If building the entity or
     * starting the send throws, callBack.onException receives the error and this sender is
     * returned, so callBack must not be null here.
     */
    public HttpSender postJson(String requestUrl, String content, ResultCallback<String> callBack, int timeout){
        RequestParams params = prepareParams(null);
        try {
            LogUtils.i("RequestParams:" + content);
            params.setBodyEntity(new StringEntity(content, "UTF-8"));
            return post(requestUrl, params, callBack, timeout);
        } catch (Exception ex) {
            callBack.onException(ex);
        }
        return this;
    }

    /**
     * The body is whatever JsonUtils.toJsonString produces for a null object.
     */
    public HttpSender postNoBody(String requestUrl, ResultCallback<String> callBack) {
        return postJson(requestUrl, JsonUtils.toJsonString((Object) null), callBack, -1);
    }

    public HttpSender setHttpCacheEnabled(boolean enabled){
        this.httpCacheEnabled = enabled;
        return this;
    }

    /**
     * Null until a non-empty cookie list has been saved.
     */
    public Cookie getFirstCookie(){
        return cookies != null && cookies.size() > 0 ? cookies.get(0) : null;
    }

    public HttpHandler<String> getHandler() {
        return handler;
    }

}
