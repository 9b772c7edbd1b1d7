/*
 * Callback for the verification-code request sent from IdentifyNumPage. It shows loading on start
 * and reports failures with a captcha-error fallback message. On success it reruns the page's
 * title bar setup and shows a fixed success toast, without reading the response body.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class IdentifyCaptchaCallback extends ResultCallback {
	final IdentifyNumPage page;

	IdentifyCaptchaCallback(IdentifyNumPage page) {
		this.page = page;
	}

	@Override
	public void onStart() {
		ActivityHelper.showLoading(this.page);
	}

	@Override
	public void onError(AppException error) {
		String message = resolveMessage(error,
				page.getString(R.string.error_captcha));
		JsonUtils.handleError(getCode(), message);
	}

	@Override
	public void onSuccess(Object result) {
		onCaptchaSent((String) result);
	}

	public void onCaptchaSent(String jsonStr) {
		page.initTitleBar();
		page.showToast("发送成功");
	}
}
