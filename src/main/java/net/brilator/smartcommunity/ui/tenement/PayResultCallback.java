/*
 * Receives the Alipay outcome started by PayCallback and reaches the activity through that
 * callback's activity field.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.app.Activity;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.payment.PayListener;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

/**
 * 接口缴费的结果监听类
 */
class PayResultCallback extends PayListener {
    final PayCallback owner;

    PayResultCallback(PayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e, String strMsg) {
        // On failure the button is freed and the message is shown, and the screen stays open for
        // another try.
        owner.activity.payButton.setClickable(true);
        ActivityHelper.showToast(owner.activity, strMsg);
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg) {
        owner.activity.payButton.setClickable(true);
        // On success receivableAmount is saved as pay_money, the result screen opens, and this
        // screen closes with payResult 9999.
        owner.activity.prefs.putValue("pay_money", owner.activity.receivableAmount);
        ActivityHelper.startActivity(owner.activity, PayResultActivity.class);
        owner.activity.setResult(Activity.RESULT_OK,  owner.activity.getIntent().putExtra("payResult","9999"));
        owner.activity.finish();
    }
}
