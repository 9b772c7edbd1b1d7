/*
 * Handles the goods detail reply. It shows loading when the request starts and reports failures
 * with the detail-failed string as fallback. On success it passes the "data" object of the parsed
 * reply to bindGoods.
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
 * 商品详情回调接口
 */
class ShoppDetailCallback extends ResultCallback {
	final ShoppDetailActivity activity;

	ShoppDetailCallback(ShoppDetailActivity shoppDetailActivity) {
		activity = shoppDetailActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(this.activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_shopp_detail_fail)));
	}

	@Override
	public void onSuccess(Object obj) throws JSONException {
		parseDetail(((String) obj));
	}

	public void parseDetail(String json) throws JSONException {
		// Parses via getJson() from the base class, not the json parameter; without "data" nothing
		// is bound and the page keeps its current content.
		JSONObject jsonObj = getJson();
		if (jsonObj.has("data")) {
			JSONObject data = jsonObj.getJSONObject("data");
			activity.bindGoods(data);
		}
	}
}
