/*
 * Callback for the verification-code request sent from MissIdentifyNumPage in the password reset
 * flow. It shows loading on start and reports failures with a captcha-error fallback message. On
 * success it logs the raw response, reruns the page's title bar setup and shows a fixed success
 * toast.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class MissIdentifyCaptchaCallback extends ResultCallback {
	final MissIdentifyNumPage page;

	MissIdentifyCaptchaCallback(MissIdentifyNumPage page) {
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
		onResetCaptchaSent((String) result);
	}

	public void onResetCaptchaSent(String jsonStr) {
		LogUtils.i("cccccccccccccccccc-->" + jsonStr);
		page.initTitleBar();
		page.showToast("发送成功");
	}

}
