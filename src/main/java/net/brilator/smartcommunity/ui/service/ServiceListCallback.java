/*
 * Receives one page of the service list. Success parses the JSON into ServiceInfo objects and
 * either replaces or appends the adapter data depending on the page index; failure rolls the page
 * back. The loading dialog appears only for requests not started by a pull, and finishing ends
 * both pull indicators.
 */
package net.brilator.smartcommunity.ui.service;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ServiceListCallback extends ResultCallback {

	final ServiceListActivity listActivity;

	ServiceListCallback(ServiceListActivity activity) {
		listActivity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!listActivity.refreshView.isPullRefreshing()
				&& !listActivity.refreshView.isPullLoading()) {
			ActivityHelper.showLoading(listActivity);
		}
	}

	@Override
	public void onError(AppException e) {
		// Undoes the page increment so the next pull-up asks for the same page, e.g. a failed page
		// 3 leaves pageIndex at 2; page 1 is never lowered.
		if (listActivity.pageIndex > 1) listActivity.pageIndex--;
		JsonUtils.handleError(getCode(),
				resolveMessage(e,
						listActivity.getString(R.string.error_merchant_list_fail)));
	}

	@Override
	public void onSuccess(Object t) {
		showServiceList((String) t);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		listActivity.refreshView.onPullDownRefreshComplete();
		listActivity.refreshView.onPullUpRefreshComplete();
	}

	public void showServiceList(String result) {
		// The parsed page stays on the activity because the pull-up handler compares its size with
		// pageSize.
		listActivity.services = (List) JsonUtils.fromJsonType(result,
				new ServiceInfoListTypeToken(this)
						.getType());
		if (listActivity.services != null) {
			if (listActivity.pageIndex == 1) {
				listActivity.adapter.setData(listActivity.services);
			} else {
				listActivity.adapter.addData(listActivity.services);
			}
		}
	}
}
