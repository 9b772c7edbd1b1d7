/*
 * Drives the splash delay: each tick adds one to the activity's tickCount, and the finish opens
 * MainActivity through gotoMain.
 */
package net.brilator.smartcommunity.ui;

import com.brinelin.library.common.CountDownTimer2;

class SplashCountDownTimer extends CountDownTimer2 {
    final SplashActivity activity;
    SplashCountDownTimer(SplashActivity act, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity=act;
    }

    @Override
    public void onFinish() {
        activity.gotoMain();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tickCount++;
    }
}
