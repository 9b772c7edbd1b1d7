/*
 * Handles the server reply to a payment request from PayTypeActivity. onStart shows loading.
 * Errors re-enable the pay button and report through JsonUtils.handleError. A reply with a data
 * object opens PayResultActivity with the fee and pay time, then returns RESULT_OK to the caller
 * and finishes.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.app.Activity;
import android.content.Intent;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayTypeResultCallback extends ResultCallback {
    final PayTypeActivity activity;

    PayTypeResultCallback(PayTypeActivity payTypeActivity) {
        super();
        activity = payTypeActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException ex) {
        activity.payButton.setClickable(true);
        JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_pay_fail)));
    }

    @Override
    public void onSuccess(Object result) throws JSONException {
        handlePayResult((String) result);
    }

    /**
     * Works from getJson() rather than the string argument. A null or data-less reply only
     * re-enables the button and leaves the activity open.
     */
    public void handlePayResult(String str) throws JSONException {
        activity.payButton.setClickable(true);
        JSONObject json = getJson();
        if (json != null && json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            String totalFee = "";
            if (data.has("totalFee")) {
                totalFee = data.getString("totalFee");
            }
            String payTime = "";
            if (data.has("payTime")) {
                payTime = data.getString("payTime");
            }
            // A missing totalFee or payTime is sent as an empty string, so PayResultActivity
            // receives both extras in every case.
            Intent intent = new Intent(activity, PayResultActivity.class);
            intent.putExtra("payResult", "9999");
            intent.putExtra("date", payTime);
            intent.putExtra("money", totalFee);
            activity.startActivityForResult(intent, 103);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
