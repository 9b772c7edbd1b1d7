/*
 * Fills ShoppMainActivity's goods list for the current category and page, and refreshes the cart
 * badge from the same reply. The loader shows only when no pull gesture is active, failures step
 * pageIndex back, and dismissLoading ends both pull animations. parseMain reads listShopGoods. A
 * non-empty array is parsed with Gson and replaces the adapter data on page 1 or extends it, while
 * an empty array on page 1 clears it.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShoppMainLoadCallback extends ResultCallback {

	final ShoppMainActivity activity;

	ShoppMainLoadCallback(ShoppMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!activity.refreshView.isPullRefreshing() && !activity.refreshView.isPullLoading()) {
			ActivityHelper.showLoading(activity);
		}
	}

	@Override
	public void onError(AppException exception) {
		// Roll back so the next pull-up retries the failed page; page 1 never drops to 0.
		if (activity.pageIndex > 1) activity.pageIndex--;
		JsonUtils.handleError(getCode(),
				resolveMessage(exception, activity.getString(R.string.error_shopp_type_fail)));
	}

	@Override
	public void onSuccess(Object t) throws JSONException {

		String response = (String) t;

		parseMain(response);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		/** 停止刷新 */
		activity.refreshView.onPullDownRefreshComplete();
		activity.refreshView.onPullUpRefreshComplete();
	}

	public void parseMain(String response) throws JSONException {
		JSONObject object = new JSONObject(response);

		if (object.has("listShopGoods")) {
			JSONArray shops = object.getJSONArray("listShopGoods");
			// An empty array leaves subTypeList as it was, and the refresh listener reads that
			// list to decide whether more pages exist.
			if (shops.length() > 0) {
				activity.subTypeList = (List) JsonUtils.fromJsonType(shops.toString(),
						new ShoppMainTypeToken(this).getType());
				if (activity.subTypeList != null) {
					if (activity.pageIndex == 1) {
						activity.goodsAdapter.setData(activity.subTypeList);
					} else {
						activity.goodsAdapter.addData(activity.subTypeList);
					}
				}
			} else {
				if (activity.pageIndex == 1) {
					activity.goodsAdapter.clear();
					activity.goodsAdapter.notifyDataSetChanged();
				}
			}
		}

		// The cart total is taken from the server on every successful load, even without
		// listShopGoods, defaulting to 0 when the key is missing, and replaces the count the
		// add-to-cart callbacks increment.
		activity.cartCount = object.has("cartToalNumber") ? object.getInt("cartToalNumber") : 0;

		activity.showCartBadge(activity.cartCount);

		activity.prefs.putValue("shopp_car_num", activity.cartCount);
	}
}
