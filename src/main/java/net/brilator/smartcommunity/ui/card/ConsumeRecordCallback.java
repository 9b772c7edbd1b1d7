/*
 * Loads one page of consume records into the record list, and the activity's page field picks the
 * page. Page 1 replaces the adapter data and later pages are appended. The full-screen loading
 * indicator shows only when no pull gesture is already showing its own progress. Both pull
 * indicators are closed whenever loading ends.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ConsumeRecordCallback extends ResultCallback {
	final ConsumeRecordActivity activity;

	ConsumeRecordCallback(ConsumeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!activity.recordListView.isPullLoading() && !activity.recordListView.isPullRefreshing()) {
			ActivityHelper.showLoading(activity);
		}
	}

	@Override
	public void onError(AppException exception) {
		// Undoes the page step of the failed request, e.g. 3 goes back to 2, so the next pull-up
		// asks for that page again. Page 1 is never lowered.
		if (activity.page > 1) activity.page--;
		JsonUtils.handleError(getCode(), resolveMessage(exception,
				activity.getString(R.string.error_getRecordList_fail)));
	}

	@Override
	public void onSuccess(Object response) {
		handleRecords((String) response);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		activity.recordListView.onPullUpRefreshComplete();
		activity.recordListView.onPullDownRefreshComplete();
	}

	public void handleRecords(String response) {
		activity.records = JsonUtils.fromJsonType(response,
				new ConsumeRecordListType(this).getType());
		// A null parse leaves the adapter unchanged.
		if (activity.records != null) {
			if (activity.page == 1) {
				activity.recordAdapter.setData(activity.records);
			} else {
				activity.recordAdapter.addData(activity.records);
			}
		}
	}
}
