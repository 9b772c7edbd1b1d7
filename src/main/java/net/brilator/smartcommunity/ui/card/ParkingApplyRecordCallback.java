/*
 * Handles the result of loading one page of parking card application records. onStart shows the
 * blocking loading indicator only when no pull gesture started the request. handleRecords parses
 * the page into the activity's pageBean and records, creates the adapter on first use, and
 * otherwise replaces its data for page 1 or appends for later pages. dismissLoading ends both pull
 * animations.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.PageBean;

class ParkingApplyRecordCallback extends ResultCallback {

	private final ParkingApplyRecordActivity activity;

	ParkingApplyRecordCallback(final ParkingApplyRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		if (!activity.refreshListView.isPullLoading() && !activity.refreshListView.isPullRefreshing()) {
			ActivityHelper.showLoading(activity);
		}
	}
	
	@Override
	public void onError(AppException ee) {
		// A failed load-more undoes the page increment the refresh listener made, so the next
		// pull-up asks for the same page again; page 1 is never decremented.
		if (activity.page > 1) activity.page--;
		JsonUtils.handleError(getCode(), resolveMessage(ee, activity.getString(R.string.error_parkingCard_applyRecord_fail)));
	}
	
	@Override
	public void onSuccess(Object result) {
		String json = (String) result;
		handleRecords(json);
	}
	
	@Override
	public void dismissLoading() {
		super.dismissLoading();
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
	}
	
	public void handleRecords(String json) {
		activity.pageBean = (PageBean) JsonUtils.fromJsonType(json, new ParkingApplyRecordPageType(this).getType());
		if (activity.pageBean != null) {
			activity.records = activity.pageBean.dataList;
			if (activity.adapter == null) {
				activity.adapter = new ParkingApplyRecordAdapter(this, activity, R.layout.adapter_parkingcard_apply_record, activity.records);
				activity.listView.setAdapter(activity.adapter);
			} else {
				if (activity.page == 1) {
					activity.adapter.setData(activity.records);
				} else {
					activity.adapter.addData(activity.records);
				}
			}
		}
		boolean hasMore = JsonUtils.isNextPage(activity.pageBean);
		// Only a false result is pushed, so this never turns load-more back on; a pull-down does
		// that by resetting hasMoreData to true.
		if (!hasMore) {
			activity.refreshListView.setHasMoreData(hasMore);
		}
	}
}
