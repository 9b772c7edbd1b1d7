package net.brilator.smartcommunity.ui.rechargeablecard;

import com.brinelin.library.common.CountDownTimer2;
import com.lidroid.xutils.util.LogUtils;

/**
 * Countdown that triggers the carport lock task when it finishes
 * 
 */
class CarportLockTimer extends CountDownTimer2 {
    final CarportLockActivity activity;

    CarportLockTimer(CarportLockActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogUtils.i("aa" + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // restart the countdown and run the task
        activity.countDown.start();
        activity.handler.post(activity.runnable);
    }
}
