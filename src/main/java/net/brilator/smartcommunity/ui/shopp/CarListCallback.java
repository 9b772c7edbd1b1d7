/*
 * Receives the cart list reply for the cart screen and hands the JSON to a background task that
 * parses it; that task then signals the screen's handler to rebuild the list. Loading is shown
 * only when the request was not started by a pull-down refresh. Dismissing the loading indicator
 * also ends the pull-down animation.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.brinelin.library.control.TaskExecutor;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 购物车列表回调接口
 */
class CarListCallback extends ResultCallback {
	final ShoppCarActivity activity;

	CarListCallback(ShoppCarActivity shoppCarActivity) {
		activity = shoppCarActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!activity.refreshListView.isPullRefreshing()) {
			ActivityHelper.showLoading(this.activity);
		}
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_shopp_car_fail)));
	}

	@Override
	public void onSuccess(Object obj) {
		parseCarList(((String) obj));
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		activity.refreshListView.onPullDownRefreshComplete();
	}

	public void parseCarList(String json) {
		LogUtils.i("bbbbbbbbbbbbb-->" + json);
		TaskExecutor.execute(new ParseCarListRunnable(this, json));
	}
}
