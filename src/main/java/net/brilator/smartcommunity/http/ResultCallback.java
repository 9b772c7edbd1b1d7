/*
 * Base class that receives a request's outcome. ResponseCallback stores the status code here and
 * then calls onSuccess, onError or onException, while subclasses supply the two abstract methods.
 * Code "100" marks success, and fallbackMessage and resolveMessage turn the stored code and error
 * text into a message.
 */
package net.brilator.smartcommunity.http;

import android.text.TextUtils;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultCallback<T> {
	private String code;                          //返回状态码
	private JSONObject json;
	private String errorMessage;

	public String resolveMessage(AppException ex, String message) {
		return ex != null ? ex.getMessage(message) : fallbackMessage(message);
	}

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	/**
	 * May receive null, as ResponseCallback passes when the code is not "100";
	 * resolveMessage(null, msg) then falls back to the stored error text.
	 */
	public abstract void onError(AppException ex);

	/**
	 * A non-AppException is converted from its cause when it has one, otherwise from itself, so
	 * onError receives an AppException on this path.
	 */
	public void onException(Exception ex) {
		LogUtils.e(ex.getMessage(), ex);
		onError(ex instanceof AppException ? (AppException) ex
				: AppException.convertException(ex.getCause() != null ? ex.getCause() : ex));
	}

	public abstract void onSuccess(T result) throws JSONException;

	public void setCode(String code){this.code = code;}

	public void setJson(JSONObject json){this.json = json;}

	public void dismissLoading() {
		ActivityHelper.dismissLoading();
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Example: with code "300", an empty errorMessage and a default of "Request failed", this
	 * returns "Request failed". A null code also counts as not "100".
	 */
	public String fallbackMessage(String defaultValue) {
		if (!"100".equals(code)) {
			return !TextUtils.isEmpty(errorMessage) ? errorMessage : defaultValue;
		} else {
			return null;
		}
	}

	public JSONObject getJson() {
		return json;
	}

	public String getCode() {
		return code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
