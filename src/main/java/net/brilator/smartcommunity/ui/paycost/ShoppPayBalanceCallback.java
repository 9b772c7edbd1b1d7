/*
 * Handles the server reply to a ShoppPayActivity payment whose data carries totalFee and payTime.
 * Start shows loading. An error re-enables payButtonAlt and is reported through JsonUtils. A
 * result with data stores shopp_pay_state 1 in preferences, opens PayResultActivity with the fee
 * and time, and finishes the activity.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.app.Activity;
import android.content.Intent;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShoppPayBalanceCallback extends ResultCallback {

    final ShoppPayActivity activity;

    ShoppPayBalanceCallback(ShoppPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException ex) {
        activity.payButtonAlt.setClickable(true);
        JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_pay_fail)));
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        String json = (String) obj;
        handleResponse(json);
    }

    public void handleResponse(String json) throws JSONException {
        // The json argument is not read here; the parsed body comes from the base class's
        // getJson(). A null result or one without data only re-enables the button.
        JSONObject result = getJson();
        activity.payButtonAlt.setClickable(true);
        if (result != null && result.has("data")) {
            JSONObject data = result.getJSONObject("data");
            // Missing fields become empty strings, so PayResultActivity receives both the date and
            // money extras either way.
            String totalFee = data.has("totalFee") ? data.getString("totalFee") : "";
            String payTime = data.has("payTime") ? data.getString("payTime") : "";
            activity.preferences.putValue("shopp_pay_state", Integer.valueOf(1));
            Intent intent = new Intent(activity, PayResultActivity.class);
            intent.putExtra("payResult", "9999");
            intent.putExtra("date", payTime);
            intent.putExtra("money", totalFee);
            // The same intent, carrying payResult "9999", is started with request code 103 and
            // also set as this activity's RESULT_OK result before finish().
            activity.startActivityForResult(intent, 103);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
