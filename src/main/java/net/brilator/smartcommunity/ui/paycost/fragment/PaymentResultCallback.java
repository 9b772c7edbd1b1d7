/*
 * Receives the Alipay outcome for an order created by PayCreateCallback and reaches the fragment
 * through that callback. Either result re-enables btn_pay. Failure shows the result text; success
 * posts the community refresh event, stores the order total as pay_money, and replaces the
 * activity with PayResultActivity.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.payment.PayCallback;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.simple.eventbus.EventBus;

class PaymentResultCallback extends PayCallback {

    final PayCreateCallback callback;

    PaymentResultCallback(PayCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception ex, String result) {
        callback.fragment.btn_pay.setClickable(true);

        ActivityHelper.showToast(callback.fragment.mActivity, result);


    }

    @Override
    public void onSuccess(String notifyData, String result) {
        callback.fragment.btn_pay.setClickable(true);


        EventBus.getDefault().post(0, "eventbus_refreshCommunityInfo");
        // fragment.money was set from order.totalFee before the pay call was made.
        callback.fragment.preferences.saveString("pay_money", callback.fragment.money);

        ActivityHelper.startActivity(callback.fragment.mActivity, PayResultActivity.class);


        callback.fragment.mActivity.finish();
    }
}
