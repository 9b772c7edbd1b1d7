/*
 * Handles add-to-cart on ShoppSearchActivity the same way as on the main shop screen. It shows a
 * loader while the request runs and gives a fallback failure message. On success it increments the
 * local cart count without reading the response.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ShoppSearchAddCartCallback extends ResultCallback {

	final ShoppSearchActivity activity;

	ShoppSearchAddCartCallback(ShoppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(),
				resolveMessage(exception, activity.getString(R.string.error_shopp_add_car_fail)));
	}

	@Override
	public void onSuccess(Object t) {

		String response = (String) t;

		parseAddCart(response);
	}

	public void parseAddCart(String response) {
		LogUtils.i("cccccccccc" + response);
		activity.showToast("添加成功");
		// Increment locally, show it on the badge and store it under shopp_car_num, the same key
		// the main screen writes.
		activity.cartCount++;
		activity.showCartBadge(activity.cartCount);
		activity.prefs.putValue("shopp_car_num", activity.cartCount);
	}

}
