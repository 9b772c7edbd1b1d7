/*
 * Callback for the password reset submit from MissIdentifyNumPage. It shows a committing indicator
 * on the page's activity and reports failures with a forgot-password fallback message. On success
 * it shows the success message and finishes the page.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class MissResetCallback extends ResultCallback {
	final MissIdentifyNumPage page;

	MissResetCallback(MissIdentifyNumPage page) {
		this.page = page;
	}

	@Override
	public void onStart() {
		ActivityHelper.showLoading(page.activity, R.string.app_comminting);
	}

	@Override
	public void onError(AppException error) {
		String message = resolveMessage(error,
				page.getString(R.string.error_forgot_fail));
		JsonUtils.handleError(getCode(), message);

	}

	@Override
	public void onSuccess(Object result) {
		onResetSuccess((String) result);
	}

	/**
	 * The response body is not read, so reaching onSuccess is all that counts as success.
	 */
	public void onResetSuccess(String jsonStr) {
		page.showToastRes(R.string.miss_handle_forgot_success);
		page.finish();
	}
}
