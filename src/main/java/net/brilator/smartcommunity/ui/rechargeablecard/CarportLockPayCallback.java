/*
 * Handles the reply to a carport lock payment. onStart shows loading. On success, handlePayResult
 * first clears the saved "lockNum" and cancels the activity's countDown. Then, if the reply has
 * data, it opens PayResultActivity with the paid amount and time and closes the lock screen with
 * RESULT_OK. Errors are reported with the lock-money error string.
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

/**
 * CallBack to pay lock charges
 * 
 */
class CarportLockPayCallback extends ResultCallback<String> {
    final CarportLockActivity activity;

    CarportLockPayCallback(CarportLockActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException ex) {
        JsonUtils.handleError(this.getCode(), this.resolveMessage(ex,
                activity.getString(R.string.error_carport_lock_money_fill)));
    }

    @Override
    public void onSuccess(String result) throws JSONException {
        this.handlePayResult(result);
    }

    public void handlePayResult(String resultResponse) throws JSONException {
        // These two steps run before the reply is inspected, so they happen even when the reply
        // has no data object.
        activity.preferences.saveString("lockNum", "");
        activity.countDown.cancel();
        JSONObject json = getJson();
        if (json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            String totalFee = data.has("totalFee") ? data.getString("totalFee") : "";
            String payTime = data.has("payTime") ? data.getString("payTime") : "";
            // One intent carries date, money and a fixed payResult of "9999". It both starts
            // PayResultActivity under request code 103 and goes back to the caller as the result
            // data.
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
