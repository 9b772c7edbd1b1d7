/*
 * Handles the submit reply for buying one goods item straight from its detail page. When the
 * parsed reply holds "data", it stores 1 under "orderFlag", where the cart flow stores 0. It then
 * opens the submit screen with the data as a JSON string and request code 456.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单独商品submit回调
 */
class ShoppDetailSubmitCallback extends ResultCallback {
	final ShoppDetailActivity activity;

	ShoppDetailSubmitCallback(ShoppDetailActivity shoppDetailActivity) {
		activity = shoppDetailActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(),
				resolveMessage(exception, activity.getString(R.string.error_shopp_submit_fail)));
	}

	@Override
	public void onSuccess(Object obj) throws JSONException {
		parseSubmitResult(((String) obj));
	}

	public void parseSubmitResult(String json) throws JSONException {
		// A reply without "data" leaves the user on the detail page.
		JSONObject jsonObj = getJson();
		if (jsonObj.has("data")) {
			JSONObject data = jsonObj.getJSONObject("data");
			activity.preferences.putValue("orderFlag", 1);
			ActivityHelper.startActivity(activity, ShoppSubmitActivity.class, "json", data.toString(), 456);
		}
	}
}
