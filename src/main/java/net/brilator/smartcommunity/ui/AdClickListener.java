/*
 * Handles a tap on the splash advertisement: it stops the splash countdown, if one exists, and
 * opens the advertised page in WebActivity for a result. It reaches the activity and its timer
 * through the SplashAdCallback that created it.
 */
package net.brilator.smartcommunity.ui;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.ui.WebActivity;

/**
 * @ClassName: AdClickListener
 * @Description: 启动广告点击监听
 */
class AdClickListener implements View.OnClickListener {
	final SplashAdCallback callback;
	final String visitUrl;

	AdClickListener(SplashAdCallback callback, String visitUrl) {
		this.callback = callback;
		this.visitUrl = visitUrl;
	}

	@Override
	public void onClick(View view) {
		if (callback.splashActivity.countDownTimer != null) {
			// 取消倒计时
			callback.splashActivity.countDownTimer.cancel();
		}
		// 打开广告
		ActivityHelper.startActivity(callback.splashActivity, WebActivity.class,
				"webUrl", visitUrl, 1001);
	}
}
