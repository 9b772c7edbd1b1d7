/*
 * Handles the server reply that starts a UnionPay payment from PayTypeActivity. When the reply has
 * a data object, the activity's totalFee is stored under pay_money in the cache. The tn value is
 * then handed to activity.handler in a message.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.os.Message;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayTypeUnionPayCallback extends ResultCallback {
    final PayTypeActivity activity;

    PayTypeUnionPayCallback(PayTypeActivity payTypeActivity) {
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
        handleUnionPayResult((String) result);
    }

    public void handleUnionPayResult(String bIsNetConnect) throws JSONException {
        activity.payButton.setClickable(true);
        JSONObject json = getJson();
        // A null or data-less reply does nothing beyond re-enabling the button above.
        if (json != null && json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            activity.cache.putValue("pay_money", String.valueOf(activity.totalFee));
            String tn = "";
            if (data.has("tn")) {
                tn = data.getString("tn");
            }
            // obtainMessage leaves what at 0. When tn is absent, an empty string is sent in obj.
            Message msg = activity.handler.obtainMessage();
            msg.obj = tn;
            activity.handler.sendMessage(msg);
        }
    }
}
