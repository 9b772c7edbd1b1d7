/*
 * Repeating 60-second timer for MemberCarQRActivity that starts a QR code refresh each time it
 * runs out.
 */
package net.brilator.smartcommunity.ui.member;

import com.brinelin.library.common.CountDownTimer2;

class MemberCarQrCountDownTimer extends CountDownTimer2 {
    MemberCarQrCountDownTimer(MemberCarQRActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        qrActivity = activity;
    }

    final MemberCarQRActivity qrActivity;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // restart the countdown and request a fresh QR code
        qrActivity.countDownTimer.start();
        // Posting through the activity's handler runs submitPayment on the thread that created the
        // handler in initViews.
        qrActivity.handler.post(qrActivity.refreshRunnable);
    }
}
