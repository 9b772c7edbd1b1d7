/*
 * Receives the result of a paged recharge-record request for MemberCarRechargeRecordActivity,
 * parsing the JSON into MemberCarRecordInfo rows and updating that activity's records, adapter,
 * pageNo and pull-list state. onStart may show the loader, onError or onSuccess handles the
 * outcome, and dismissLoading ends both pull indicators.
 */
package net.brilator.smartcommunity.ui.member;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.control.AppException;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.MemberCarRecordInfo;
import net.brilator.smartcommunity.http.ResultCallback;

class RechargeRecordCallback extends ResultCallback {
	final MemberCarRechargeRecordActivity outerActivity;

	RechargeRecordCallback(MemberCarRechargeRecordActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();

		if (outerActivity.listView.isPullRefreshing() == false
				&& outerActivity.listView.isPullLoading() == false) {
			// Only a load that was not started by a pull gesture gets the full-screen loader.
			ActivityHelper.showLoading(outerActivity);
		}
	}

	@Override
	public void onError(AppException exception) {
		// A failed later page rolls pageNo back, for example from 4 to 3, so the next pull-up
		// retries page 4. Page 1 is never lowered.
		if (outerActivity.pageNo > 1) outerActivity.pageNo--;
		String message = resolveMessage(exception, outerActivity
				.getString(R.string.error_getRecordList_fail));
		JsonUtils.handleError(getCode(), message);
	}

	@Override
	public void onSuccess(Object result) {
		handleRecordList((String) result);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		// Both pull indicators are completed, whichever one started the request.
		outerActivity.listView.onPullDownRefreshComplete();
		outerActivity.listView.onPullUpRefreshComplete();
	}

	public void handleRecordList(final String data) {
		// The rows are parsed through RechargeRecordTypeToken and stored on the activity as
		// records.
		outerActivity.records = (List<MemberCarRecordInfo>) JsonUtils
				.fromJsonType(data, new RechargeRecordTypeToken(this).getType());
		// A null or empty later page leaves the adapter untouched, while an empty first page
		// clears the earlier rows. pageNo 1 replaces the rows; pageNo 3 appends to them.
		if (outerActivity.pageNo == 1) {
			outerActivity.adapter.setData(outerActivity.records != null ? outerActivity.records
					: new ArrayList<MemberCarRecordInfo>());
		} else if (CollectionUtils.isNotEmpty(outerActivity.records)) {
			outerActivity.adapter.addData(outerActivity.records);
		}
	}
}
