/*
 * Reports the outcome of a payment started from PayTypeActivity. Both outcomes make payButton
 * clickable again. Failure shows the error text. Success opens PayResultActivity with totalFee as
 * "money", returns RESULT_OK with payResult "9999" on the activity's own intent, and finishes.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.app.Activity;

import net.brilator.smartcommunity.payment.PayCallback;

import com.brinelin.library.common.ActivityHelper;

class PayTypePaymentListener extends PayCallback {

    final PayTypeActivity activity;

    PayTypePaymentListener(PayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception ex, String error) {
        activity.payButton.setClickable(true);
        activity.showToast(error);
    }

    @Override
    public void onSuccess(String request, String response) {
        activity.payButton.setClickable(true);
        ActivityHelper.startActivity(activity, PayResultActivity.class, "money", String.valueOf(activity.totalFee));
        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("payResult", "9999"));
        activity.finish();
    }

}
