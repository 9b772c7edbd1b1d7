/*
 * Receives the payment outcome for ShoppPayActivity, and both outcomes re-enable payButtonAlt.
 * Failure shows the message as a toast. Success records shopp_pay_state 1 and the pay amount under
 * pay_money in preferences, opens PayResultActivity, and finishes with RESULT_OK and payResult on
 * the activity's own intent.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.app.Activity;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.payment.PayCallback;

class ShoppPayResultCallback extends PayCallback {
    final ShoppPayActivity activity;

    ShoppPayResultCallback(ShoppPayActivity shoppPayActivity) {
        super();
        activity = shoppPayActivity;
    }

    @Override
    public void onFailure(Exception error, String msg) {
        activity.payButtonAlt.setClickable(true);
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(String msg, String tradeNo) {
        activity.payButtonAlt.setClickable(true);
        activity.preferences.putValue("shopp_pay_state", 1);
        activity.preferences.saveString("pay_money", String.valueOf(activity.payAmount));
        ActivityHelper.startActivity(activity, PayResultActivity.class);
        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("payResult", "9999"));
        activity.finish();
    }
}
