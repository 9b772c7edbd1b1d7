/*
 * Handles the reply to a card payment made from QRCardPayActivity. onStart shows loading, and
 * onError re-enables confirmButton and reports the pay-fail message. On success, handlePayResult
 * hides payLayout and re-enables confirmButton. If the reply has data, it then posts an event
 * under the "eventbus_refreshCommunityInfo" tag, opens PayResultActivity with the paid amount and
 * time, and finishes the activity with RESULT_OK.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * CallBack for the card payment result
 * 
 */
class QRCardPayCallback extends ResultCallback<String> {
    final QRCardPayActivity activity;

    QRCardPayCallback(QRCardPayActivity activity) {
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
        // Re-enabling the button lets the user try again after a failed payment.
        activity.confirmButton.setClickable(true);
        JsonUtils.handleError(
                this.getCode(),
                this.resolveMessage(ex,
                        activity.getString(R.string.error_pay_fail)));
    }

    @Override
    public void onSuccess(String result) throws JSONException {
        this.handlePayResult(result);
    }

    public void handlePayResult(String resultResponse) throws JSONException {
        // payLayout is hidden and the button re-enabled before the data check, so both happen even
        // when the reply lacks data.
        activity.payLayout.setVisibility(View.INVISIBLE);
        JSONObject json = getJson();
        activity.confirmButton.setClickable(true);
        // data
        if (json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            String totalFee = data.has("totalFee") ? data.getString("totalFee")
                    : "";
            String payTime = data.has("payTime") ? data.getString("payTime")
                    : "";
            // The event is posted before the activity finishes, and subscribers to this tag
            // receive 0 as the payload.
            EventBus.getDefault().post(0, "eventbus_refreshCommunityInfo");
            // This is the same hand-off as in CarportLockPayCallback: one intent with a fixed
            // payResult of "9999" opens PayResultActivity under request code 103 and is also
            // returned as the result data.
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
