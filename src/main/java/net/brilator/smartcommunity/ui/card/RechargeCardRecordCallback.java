/*
 * Loads one page of recharge card records for the record list, and the activity's page field picks
 * the page. The full-screen loading indicator appears only when no pull gesture is showing
 * progress. Both pull indicators close whenever loading ends. Failures report the code with a
 * record-list fallback message.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.RechargeableRecord;

class RechargeCardRecordCallback extends ResultCallback {
	final RechargeCardRecordActivity activity;

	RechargeCardRecordCallback(RechargeCardRecordActivity activity) {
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
		// Undoes the page step made by pull-up, e.g. 4 goes back to 3, so the next pull-up retries
		// that page. Page 1 stays as it is.
		if (activity.page > 1) activity.page--;
		JsonUtils.handleError(getCode(),
				resolveMessage(exception, activity.getString(R.string.error_getRecordList_fail)));
	}

	@Override
	public void onSuccess(Object response) {
		handleRecords((String) response);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		activity.refreshListView.onPullUpRefreshComplete();
		activity.refreshListView.onPullDownRefreshComplete();
	}

	public void handleRecords(String response) {
		// records is overwritten even by an empty result. Page 1 always replaces the adapter's
		// data; a later page is appended only when it is non-empty.
		activity.records = JsonUtils.fromJsonType(response, new RechargeCardRecordListType(this).getType());
		if (activity.page == 1) {
			// On page 1 an empty list is used in place of null, so a failed parse still clears the
			// old rows.
			activity.adapter.setData(activity.records != null ? activity.records
					: new ArrayList<RechargeableRecord>());
		} else if (CollectionUtils.isNotEmpty(activity.records)) {
			activity.adapter.addData(activity.records);
		}
	}
}
