/*
 * Loads one page of search results into ShoppSearchActivity. The loader shows only when no pull
 * gesture is active, a failure steps pageIndex back, and dismissLoading ends both pull animations.
 * A parsed List<ShoppTypeInfo> replaces the adapter data on page 1 or is appended after it.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ShoppSearchLoadCallback extends ResultCallback {

	final ShoppSearchActivity activity;

	ShoppSearchLoadCallback(ShoppSearchActivity activity) {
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
				resolveMessage(exception, activity.getString(R.string.error_merchant_list_fail)));
	}

	@Override
	public void onSuccess(Object t) {

		String response = (String) t;

		parseList(response);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		/** 停止刷新 */
		activity.refreshView.onPullDownRefreshComplete();
		activity.refreshView.onPullUpRefreshComplete();
	}

	public void parseList(String response) {
		LogUtils.i(response);
		activity.goodsList = (List) JsonUtils.fromJsonType(response, new ShoppSearchTypeToken(this).getType());

		// A null parse leaves the adapter unchanged, even on page 1; goodsList is also what the
		// refresh listener compares with pageSize.
		if (activity.goodsList != null) {
			if (activity.pageIndex == 1) {
				activity.goodsAdapter.setData(activity.goodsList);
			} else {
				activity.goodsAdapter.addData(activity.goodsList);
			}
		}
	}
}
