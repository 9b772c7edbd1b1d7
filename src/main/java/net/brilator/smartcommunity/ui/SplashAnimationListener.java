/*
 * Moves on from the splash screen when its animation finishes by calling SplashActivity.gotoMain;
 * the repeat and start callbacks do nothing.
 */
package net.brilator.smartcommunity.ui;

import android.view.animation.Animation;

/**
 * @ClassName: SplashAnimationListener
 * @Description: 启动画面动画监听
 */
class SplashAnimationListener implements Animation.AnimationListener {
	final SplashActivity splashActivity;

	SplashAnimationListener(SplashActivity activity) {
		this.splashActivity = activity;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		splashActivity.gotoMain();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
