package net.brilator.smartcommunity.ui.rechargeablecard;

import com.brinelin.library.common.CountDownTimer2;

/**
 * Countdown that triggers the payment refresh task when it finishes
 * 
 */
class QRCardPayTimer extends CountDownTimer2 {
    final QRCardPayActivity activity;

    QRCardPayTimer(QRCardPayActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // restart the countdown and run the refresh task
        activity.countDown.start();
        activity.handler.post(activity.refreshRunnable);
    }
}
