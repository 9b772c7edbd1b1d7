/*
 * Turns the server's WeChat prepay reply into a payment launch for ShoppPayActivity. Start shows
 * loading, and errors re-enable payButtonAlt. On success the prepay id, app id, api key and
 * merchant id are read, app_id and pay_money are saved, and the app id is registered. If WeChat
 * can pay, PaySigner fills payRequest and a what-0 message with the app id goes to asyncHandler.
 * Otherwise a toast explains the requirement.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.os.Message;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.data.PaySigner;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付ResultCallback
 */
class ShoppWxPayCallback extends ResultCallback {

    final ShoppPayActivity activity;

    ShoppWxPayCallback(ShoppPayActivity activity) {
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
        // The parsed result comes from getJson(); the json argument is not read.
        JSONObject result = getJson();
        if (result != null && result.has("data")) {
            JSONObject data = result.getJSONObject("data");
            // Each absent field becomes an empty string, so fillPayRequest is still called with
            // four non-null values.
            String prepayId = data.has("prepay_id") ? data.getString("prepay_id") : "";
            String appId = data.has("appid") ? data.getString("appid") : "";
            String apiKey = data.has("apikey") ? data.getString("apikey") : "";
            String partnerId = data.has("mchid") ? data.getString("mchid") : "";
            activity.preferences.putValue("app_id", appId);
            LogUtils.i("WXPay------------mPayAmountmPayAmount->" + activity.payAmount);
            activity.preferences.putValue("pay_money", String.valueOf(activity.payAmount));
            activity.wxApi.registerApp(appId);
            // Both checks must hold: an installed WeChat that does not support the API also leads
            // to the toast.
            boolean isPaySupported = activity.wxApi.isWXAppInstalled() && activity.wxApi.isWXAppSupportAPI();
            if (isPaySupported) {
                PaySigner.fillPayRequest(prepayId, apiKey, partnerId, appId, activity.payRequest);
                Message message = new Message();
                message.obj = appId;
                message.what = 0;
                // On this path the button stays unclickable while asyncHandler sends the request.
                activity.asyncHandler.sendMessage(message);
            } else {
                activity.payButtonAlt.setClickable(true);
                activity.showToast(activity.getString(R.string.is_wxapp_installed_and_supported));
            }
        } else {
            activity.payButtonAlt.setClickable(true);
        }
    }

}
