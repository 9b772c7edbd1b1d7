/*
 * Runnable that, when run, calls unbindLock on the CarportLockActivity it was given.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

class CarportLockRefreshTask implements Runnable {
    final CarportLockActivity activity;

    CarportLockRefreshTask(CarportLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.unbindLock();
    }
}
