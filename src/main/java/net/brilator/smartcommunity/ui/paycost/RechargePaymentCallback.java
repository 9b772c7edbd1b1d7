/*
 * Receives the Alipay outcome for a recharge started by RechargeablePayCallback and reaches
 * RechargeableActivity through that callback's activity field. Both outcomes re-enable the pay
 * button. Failure shows the order text as a toast. Success opens PayResultActivity with the amount
 * as money and finishes with RESULT_OK.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.app.Activity;
import android.content.Context;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.payment.PayCallback;

class RechargePaymentCallback extends PayCallback {
    final RechargeablePayCallback payCallback;

    RechargePaymentCallback(RechargeablePayCallback rechargeablePayCallback) {
        super();
        payCallback = rechargeablePayCallback;
    }

    @Override
    public void onFailure(Exception ex, String order) {
        payCallback.activity.payButton.setClickable(true);
        ActivityHelper.showToast((Context) payCallback.activity, (CharSequence) order);
    }

    @Override
    public void onSuccess(String order, String status) {
        payCallback.activity.payButton.setClickable(true);
        ActivityHelper.startActivity(payCallback.activity, PayResultActivity.class, "money", payCallback.activity.amount);
        payCallback.activity.setResult(Activity.RESULT_OK, payCallback.activity.getIntent().putExtra("payResult", "9999"));
        payCallback.activity.finish();
    }
}
