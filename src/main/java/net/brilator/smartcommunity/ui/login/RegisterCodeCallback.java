/*
 * Handles the send-code request of the registration page: it shows loading on start, reports
 * failures with a captcha error message, and on success moves on to code entry through
 * goToIdentifyNum.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class RegisterCodeCallback extends ResultCallback<String> {
	final RegisterPageActivity activity;

	RegisterCodeCallback(RegisterPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException ex) {
		JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_captcha)));
	}

	@Override
	public void onSuccess(String response) {
		activity.goToIdentifyNum();
	}
}
