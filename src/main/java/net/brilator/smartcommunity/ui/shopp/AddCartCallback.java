/*
 * Handles the reply to an add-to-cart request from the goods detail page. It shows loading when
 * the request starts and reports failures with the add-failed string as fallback. On success it
 * adds the chosen quantity to the cart count, refreshes the badge and stores the count in
 * preferences.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class AddCartCallback extends ResultCallback {
	final ShoppDetailActivity activity;

	AddCartCallback(ShoppDetailActivity shoppDetailActivity) {
		activity = shoppDetailActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(this.activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(),
				resolveMessage(exception, activity.getString(R.string.error_shopp_add_car_fail)));
	}

	@Override
	public void onSuccess(Object obj) {
		handleAddCartSuccess(((String) obj));
	}

	public void handleAddCartSuccess(String result) {
		activity.showToast("添加成功");
		// Adds the quantity picked on the page to the current count, e.g. 3 plus 2 gives 5, so the
		// badge and the stored "shopp_car_num" value stay equal.
		activity.carCount = activity.carCount + activity.goodsNum;
		activity.updateBadge(activity.carCount);
		activity.preferences.putValue("shopp_car_num", activity.carCount);
	}
}
