/*
 * Callback for the registration submit from RegisterActivity. It shows loading on start and
 * reports failures with a fixed fallback text rather than a string resource. On success it shows
 * the registration-success message and finishes the activity without reading the response.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class RegisterCommitCallback extends ResultCallback {
	final RegisterActivity activity;

	RegisterCommitCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ActivityHelper.showLoading(this.activity);
	}

	@Override
	public void onError(AppException error) {
		String message = resolveMessage(error, "提交信息失败，请重试");
		JsonUtils.handleError(getCode(), message);
	}

	@Override
	public void onSuccess(Object result) {
		onRegisterCommitted((String) result);
	}

	public void onRegisterCommitted(String jsonStr) {
		activity.showToastRes(R.string.register_success);
		activity.finish();
	}
}
