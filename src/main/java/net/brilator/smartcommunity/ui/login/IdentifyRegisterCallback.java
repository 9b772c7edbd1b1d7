/*
 * Callback for the registration submit from IdentifyNumPage. It shows a committing indicator on
 * the page's activity and reports failures with a registration-error fallback message. On success
 * it stores the phone number in the user cache under user_phone and returns the number to the
 * caller.
 */
package net.brilator.smartcommunity.ui.login;

import android.app.Activity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class IdentifyRegisterCallback extends ResultCallback {
	final IdentifyNumPage page;

	IdentifyRegisterCallback(IdentifyNumPage page) {
		this.page = page;
	}

	@Override
	public void onStart() {
		ActivityHelper.showLoading(page.activity, R.string.app_comminting);
	}

	@Override
	public void onError(AppException error) {
		String message = resolveMessage(error,
				page.getString(R.string.error_register));
		JsonUtils.handleError(getCode(), message);
	}

	@Override
	public void onSuccess(Object result) {
		onRegisterSuccess((String) result);
	}

	public void onRegisterSuccess(String jsonStr) {
		page.userCache.putValue("user_phone", page.phone);
		page.showToastRes(R.string.register_success);
		// The result intent is the page's own launch intent with the phone added under
		// userTelePhone. It is set as RESULT_OK before the page finishes.
		page.setResult(Activity.RESULT_OK,
				page.getIntent().putExtra("userTelePhone", page.phone));
		page.finish();
	}
}
