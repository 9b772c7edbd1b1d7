/*
 * Receives the splash advertisement response and applies it to SplashActivity. On error the splash
 * view gets the default background and the error is logged. On success the JSON is parsed, the
 * poster list is stored in MyApplication, and the logo image is shown in the splash view. A shown
 * logo may extend the countdown and, when it has a visit URL, gets an AdClickListener that reads
 * this callback's activity reference.
 */
package net.brilator.smartcommunity.ui;

import android.text.TextUtils;

import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.Adverse;
import net.brilator.smartcommunity.model.PosterInfo;

/**
 * @ClassName: SplashAdCallback
 * @Description: 启动广告返回
 */
class SplashAdCallback extends ResultCallback {
	final SplashActivity splashActivity;

	SplashAdCallback(SplashActivity activity) {
		this.splashActivity = activity;
	}

	@Override
	public void onError(AppException e) {
		splashActivity.splashView.setBackgroundResource(R.drawable.splash_bg);
		LogUtils.e(resolveMessage(e, null), e);
	}

	@Override
	public void onSuccess(Object t) {
		// The result is cast straight to String, so onSuccess expects the raw response body.
		showSplashAd((String) t);
	}

	public void showSplashAd(String dataResult) {
		Adverse adverse = JsonUtils.fromJson(dataResult, Adverse.class);
		if (adverse == null) {
			return;
		}
		// Posters are stored even when the logo below is missing.
		MyApplication.setPosters(adverse.pic);
		PosterInfo logo = adverse.logo;
		if (logo == null || TextUtils.isEmpty(logo.logoUrl)) {
			return;
		}
		// The two extra seconds are added only while tickCount is still below 3.
		if (splashActivity.tickCount < 3) {
			// 广告成功,2秒后跳到首页
			splashActivity.countDownTimer.addTime(2000);
		}
		// 显示广告
		ImageLoaderManager.getInstance(R.drawable.splash_bg).display(
				logo.logoUrl, splashActivity.splashView);
		final String visitUrl = logo.visitUrl;
		if (!TextUtils.isEmpty(visitUrl)) {
			splashActivity.splashView.setOnClickListener(new AdClickListener(
					this, visitUrl));
		}
	}
}
