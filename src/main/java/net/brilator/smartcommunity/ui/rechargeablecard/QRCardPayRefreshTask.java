/*
 * Runnable that, when run, calls queryPayStatus on the QRCardPayActivity it was given.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

class QRCardPayRefreshTask implements Runnable {
    final QRCardPayActivity activity;

    QRCardPayRefreshTask(QRCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryPayStatus();
    }
}
