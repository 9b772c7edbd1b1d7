/*
 * Handles the reply for the amount of the selected cart items. When the parsed reply holds a
 * "data" object, it stores 0 under "orderFlag" and opens the submit screen with that object as a
 * JSON string and request code 123. The single-goods submit stores 1 instead.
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
 * 加载购物车中选中商品的金额回调
 */
class CarMoneyCallback extends ResultCallback {
	final ShoppCarActivity activity;

	CarMoneyCallback(ShoppCarActivity shoppCarActivity) {
		activity = shoppCarActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(this.activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_shopp_car_money_fail)));
	}

	@Override
	public void onSuccess(Object obj) throws JSONException {

		openSubmitPage(((String) obj));
	}

	public void openSubmitPage(String json) throws JSONException {
		// Reads the reply through getJson() from the base callback, not the json argument; a reply
		// without "data" opens nothing.
		JSONObject jsonObj = getJson();
		if (jsonObj.has("data")) {
			JSONObject data = jsonObj.getJSONObject("data");
			activity.preferences.putValue("orderFlag", 0);
			ActivityHelper.startActivity(activity, ShoppSubmitActivity.class, "json", data.toString(), 123);
		}
	}
}
