/*
 * Fills the carport lock screen's fee fields from a server reply. onSuccess hands the result to
 * showFees, which reads the parsed object from getJson() and writes the start time, stop time and
 * three formatted amounts into CarportLockActivity's text views. Errors go to
 * JsonUtils.handleError together with the lock-fill error string.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CallBack to show the fees
 * 
 */
class CarportLockFeeCallback extends ResultCallback<String> {
    final CarportLockActivity activity;

    CarportLockFeeCallback(CarportLockActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(AppException ex) {
        // Only reports the error; unlike CarportLockInfoCallback, it leaves the activity's
        // countDown running.
        JsonUtils.handleError(this.getCode(), this.resolveMessage(ex,
                activity.getString(R.string.error_carport_lock_fill)));
    }

    @Override
    public void onSuccess(String result) throws JSONException {
        this.showFees(result);
    }

    public void showFees(String resultResponse) throws JSONException {
        // The object comes from getJson() on the base class and the resultResponse string is not
        // read; a null object, or one without "data", leaves every view as it was.
        JSONObject json = getJson();
        if (json != null) {
            // data
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                // Each missing key becomes an empty string, so its view is still written: a
                // missing stTime empties timeText, and a missing totalFee shows pay_money_format
                // applied to "".
                String stTime = data.has("stTime") ? data.getString("stTime") : "";
                String stopTime = data.has("stopTime") ? data.getString("stopTime") : "";
                String totalFee = data.has("totalFee") ? data.getString("totalFee") : "";
                String payTotalFee = data.has("") ? data.getString("") : "";
                String prePayFee = data.has("prePayBalance") ? data.getString("prePayBalance") : "";
                activity.timeText.setText(stTime);
                activity.carDateText.setText(stopTime);
                activity.carMoneyText.setText(activity.getString(R.string.pay_money_format, totalFee));
                activity.amountText.setText(activity.getString(R.string.pay_money_format, payTotalFee));
                activity.moneyText.setText(activity.getString(R.string.pay_money_format, prePayFee));
            }
        }
    }
}
