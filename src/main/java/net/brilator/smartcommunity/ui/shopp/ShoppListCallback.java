/*
 * Loads a page of merchants into ShoppListActivity. The loader shows only when no pull gesture is
 * active, and a failure steps the page counter back. A parsed List<ShoppListInfo> replaces the
 * adapter data on page 1 or is appended on later pages, and dismissLoading ends both pull
 * animations.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ShoppListCallback extends ResultCallback {

	final ShoppListActivity activity;

	ShoppListCallback(ShoppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!activity.refreshListView.isPullRefreshing() && !activity.refreshListView.isPullLoading()) {
			ActivityHelper.showLoading(activity);
		}
	}

	@Override
	public void onError(AppException exception) {
		// Roll the page back so the next pull-up retries it; page 1 never drops to 0.
		if (activity.page > 1) activity.page--;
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
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
	}

	public void parseList(String response) {

		activity.merchants = (List) JsonUtils.fromJsonType(response, new ShoppListTypeToken(this).getType());

		// A null parse result leaves the adapter untouched, even on page 1, so the previous rows
		// remain.
		if (activity.merchants != null) {
			if (activity.page == 1) {
				activity.listAdapter.setData(activity.merchants);
			} else {
				activity.listAdapter.addData(activity.merchants);
			}

		}
	}
}
