/*
 * Submits the parking-card application. A loading indicator shows when the request starts. On
 * success a dialog appears, and its button listener closes the screen with RESULT_OK. On failure
 * the code is reported with an application-failed fallback message.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ApplyParkingCardSubmitCallback extends ResultCallback {
	final ApplyParkingCardActivity activity;
	
	ApplyParkingCardSubmitCallback(ApplyParkingCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_parking_apply_fail)));
	}

	@Override
	public void onSuccess(Object response) {
		handleApplySuccess((String) response);
	}

	/**
	 * The reply body is not read, so any successful response counts as an accepted application.
	 */
	public void handleApplySuccess(String response) {
		ActivityHelper.showDialog(activity, null, activity.getString(R.string.parking_apply_success), null,
				new ApplyParkingCardSuccessClickListener(this));
	}
}
