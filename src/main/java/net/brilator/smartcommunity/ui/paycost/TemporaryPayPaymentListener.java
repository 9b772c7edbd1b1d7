/*
 * Receives the Alipay outcome for TemporaryPayCallback and reaches the activity through owner.
 * Both outcomes re-enable payButton. Failure shows the error text. Success opens PayResultActivity
 * with visitorOrder.totalFee as "money", sets RESULT_OK with payResult "9999" on the activity's
 * own intent, and finishes.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.app.Activity;

import net.brilator.smartcommunity.payment.PayCallback;

import com.brinelin.library.common.ActivityHelper;

/**
 * 支付宝支付PayCallback
 */
class TemporaryPayPaymentListener extends PayCallback {

    final TemporaryPayCallback owner;

    TemporaryPayPaymentListener(TemporaryPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception ex, String error) {
        owner.activity.payButton.setClickable(true);
        owner.activity.showToast(error);
    }

    @Override
    public void onSuccess(String request, String response) {
        owner.activity.payButton.setClickable(true);
        ActivityHelper.startActivity(owner.activity, PayResultActivity.class, "money", String.valueOf(owner.activity.visitorOrder.totalFee));
        owner.activity.setResult(Activity.RESULT_OK, owner.activity.getIntent().putExtra("payResult", "9999"));
        owner.activity.finish();
    }

}
