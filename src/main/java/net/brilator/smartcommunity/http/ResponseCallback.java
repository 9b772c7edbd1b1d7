/*
 * Adapts xUtils request callbacks to a ResultCallback, turning the sender's cache flag off on
 * every terminal outcome. Transport failures are marked with code "300" and reported as
 * exceptions. Successful responses are parsed by JsonUtils and routed to onSuccess or onError
 * depending on whether the code left on the callback is "100".
 */
package net.brilator.smartcommunity.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.data.JsonUtils;

class ResponseCallback extends RequestCallBack<String> {
    final HttpSender sender;
    final ResultCallback callback;

    ResponseCallback(HttpSender sender, ResultCallback callback) {
        this.sender = sender;
        this.callback = callback;
    }

    /**
     * Only the cache flag is reset here; the ResultCallback is not told of the cancellation and
     * the loading indicator is not dismissed.
     */
    @Override
    public void onCancelled() {
        sender.setHttpCacheEnabled(false);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        sender.setHttpCacheEnabled(false);
        if (callback != null) {
        	callback.setCode("300");
        	callback.dismissLoading();
            callback.onException(error);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (callback != null) callback.onLoading(total, current, isUploading);
    }

    @Override
    public void onStart() {
        if (callback != null) callback.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> res) {
        LogUtils.i("Result：" + (res != null ? res.result : null));
        sender.setHttpCacheEnabled(false);
        if (callback == null) {
            return;
        }
        callback.dismissLoading();
        sender.saveCookies();
        try {
            // A missing response or body skips parsing and reaches onSuccess as null.
            if (res == null || (res != null && res.result == null)) {
            	callback.onSuccess(null);
            	return;
            }
            // The callback itself is passed to parseResponse, and its code after parsing decides
            // the branch: "100" calls onSuccess with the parsed string, and any other value,
            // including null, calls onError(null).
            String result = JsonUtils.parseResponse(res != null && res.result != null ? res.result : null, callback);
            if ("100".equals(callback.getCode())) {
                callback.onSuccess(result);
            } else {
            	callback.onError(null);
            }
        } catch (Exception ex) {
            // Also catches a JSONException thrown from the caller's onSuccess, passing it to
            // onException.
            callback.onException(ex);
        }
    }
}
