/*
 * Receives the Alipay outcome for a recharge order and acts on the ScanPayActivity held by the
 * parent RechargeOrderCallback.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.app.Activity;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.payment.PayCallback;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

class RechargePaymentCallback extends PayCallback {

    final RechargeOrderCallback parent;

    RechargePaymentCallback(RechargeOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String msg, String payTime) {
        parent.activity.payButton.setClickable(true);
        // On success the amount is saved as pay_money, and the activity returns RESULT_OK with
        // payResult 9999 added to its own launch intent before finishing.
        parent.activity.preferenceStore.putValue("pay_money", parent.activity.totalFee);
        ActivityHelper.startActivity(parent.activity, PayResultActivity.class);
        parent.activity.setResult(Activity.RESULT_OK, parent.activity.getIntent().putExtra("payResult", "9999"));
        parent.activity.finish();
    }

    @Override
    public void onFailure(Exception e, String msg) {
        // On failure, only the button is re-enabled and the provider's message is shown; the
        // activity stays open.
        parent.activity.payButton.setClickable(true);
        ActivityHelper.showToast(parent.activity, msg);
    }
}
