/*
 * Handles the HTTP result for one page of product appraisals on ShoppAppraiseActivity, sharing
 * that activity's page counter, pull list and adapter. onStart shows a blocking loader only when
 * no pull gesture is already showing progress. onError steps the page back. onSuccess parses a
 * JSON list and either replaces the adapter data on page 1 or appends to it. dismissLoading ends
 * both pull animations.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ShoppAppraiseCallback extends ResultCallback {

	final ShoppAppraiseActivity activity;

	ShoppAppraiseCallback(ShoppAppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!activity.refreshListView.isPullLoading() && !activity.refreshListView.isPullRefreshing()) {
			ActivityHelper.showLoading(activity);
		}
	}

	@Override
	public void onError(AppException exception) {
		// Step the page counter back so a retry asks for the same page again; page 1 is never
		// taken below 1.
		if (activity.page > 1) activity.page--;
		JsonUtils.handleError(getCode(),
				resolveMessage(exception, activity.getString(R.string.error_load_fail)));
	}

	@Override
	public void onSuccess(Object t) {

		String response = (String) t;

		parseAppraise(response);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
	}

	public void parseAppraise(String response) {
		LogUtils.i("vvvvvvvvvvv" + response);
		activity.evaluates = (List) JsonUtils.fromJsonType(response, new ShoppAppraiseTypeToken(this).getType());

		if (activity.evaluates != null) {
			if (activity.page == 1) {
				activity.adapter.setData(activity.evaluates);
			} else {
				activity.adapter.addData(activity.evaluates);
			}
		} else if (activity.page == 1) {
			activity.adapter.clear();
		}
	}
}
