/*
 * Handles the server's answer to a card payment made from ScanPayActivity. It shows a loading view
 * on start, re-enables the pay button on error or success, and on success reads totalFee and
 * payTime, stores the amount as pay_money and posts a community-info refresh event. It then opens
 * PayResultActivity and closes the activity with RESULT_OK; errors go to JsonUtils.handleError
 * with a pay-failure default message.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.app.Activity;
import android.content.Intent;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class BalancePayCallback extends ResultCallback {

    final ScanPayActivity activity;

    BalancePayCallback(ScanPayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        activity.payButton.setClickable(true);
        String code = getCode();
        String msg = resolveMessage(e, activity.getString(R.string.error_pay_fail));
        JsonUtils.handleError(code, msg);
    }

    @Override
    public void onSuccess(Object o) throws JSONException {
        handleBalanceResult((String) o);
    }

    public void handleBalanceResult(String response) throws JSONException{
        activity.payButton.setClickable(true);
        // Reads the parsed response through getJson() rather than the response argument; if it has
        // no data, nothing more happens and the activity stays open.
        JSONObject result = getJson();
        if(result.has("data")) {
            JSONObject data = result.getJSONObject("data");
            String totalFee = "";
            // Missing fields default to empty strings, so pay_money and the date extra always get
            // a value.
            if (data.has("totalFee"))
                totalFee = data.getString("totalFee");

            String payTime = "";
            if (data.has("payTime"))
                payTime = data.getString("payTime");

            activity.preferenceStore.putValue("pay_money", totalFee);
            EventBus.getDefault().post(0, "eventbus_refreshCommunityInfo");

            //支付成功界面
            Intent intent = new Intent(activity, PayResultActivity.class);
            intent.putExtra("payResult", "9999");
            intent.putExtra("date", payTime);
            activity.startActivityForResult(intent, 103);

            // The result has to be set before finish() for the caller to receive RESULT_OK with
            // this intent.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        }
    }
}
