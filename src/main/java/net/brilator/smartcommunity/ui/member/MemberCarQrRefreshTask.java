/*
 * Runnable posted by MemberCarQrCountDownTimer that asks MemberCarQRActivity for a new QR code.
 */
package net.brilator.smartcommunity.ui.member;

class MemberCarQrRefreshTask implements Runnable {
    MemberCarQrRefreshTask(MemberCarQRActivity activity) {
        qrActivity = activity;
    }

    final MemberCarQRActivity qrActivity;

    @Override
    public void run() {
        qrActivity.submitPayment();
    }
}
