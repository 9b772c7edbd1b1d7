/*
 * Takes a transaction number from the server for a ShoppPayActivity payment and passes it to the
 * activity's handler. Start shows loading, and errors re-enable payButtonAlt and are reported
 * through JsonUtils. On a result with data, payAmount is saved as pay_money, and the tn string is
 * sent as the message object. That string is empty if the field is absent.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.os.Message;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShoppPayTnCallback extends ResultCallback {

    final ShoppPayActivity activity;

    ShoppPayTnCallback(ShoppPayActivity activity) {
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
        // Logs the raw body; the result parsed below still comes from getJson(), not from this
        // argument.
        LogUtils.i("-------------dddddddddddddd" + json);
        activity.payButtonAlt.setClickable(true);
        JSONObject result = getJson();
        if (result != null && result.has("data")) {
            LogUtils.i("mPayAmountmPayAmountmPay---->" + activity.payAmount);
            activity.preferences.putValue("pay_money", String.valueOf(activity.payAmount));
            JSONObject data = result.getJSONObject("data");
            String tn = data.has("tn") ? data.getString("tn") : "";
            // obtainMessage() leaves what at 0, so the handler gets code 0 with the tn as obj.
            Message message = activity.handler.obtainMessage();
            message.obj = tn;
            activity.handler.sendMessage(message);
        }
    }

}
