/*
 * Turns the server's WeChat prepay reply into a WeChat payment launch. The reply's prepay_id,
 * appid, apikey and mchid fill activity.payReq through PaySigner, and the app id and amount are
 * cached. A code-0 message carrying the app id then goes to activity.resultHandler, the same shape
 * of message that PayTypeHandler handles. Every path that does not hand off to WeChat makes the
 * pay button clickable again.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.os.Message;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.data.PaySigner;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayTypeWechatCallback extends ResultCallback {
    final PayTypeActivity activity;

    PayTypeWechatCallback(PayTypeActivity payTypeActivity) {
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
        handleWechatPayResult((String) result);
    }

    /**
     * The button is re-enabled only on the paths below that do not reach WeChat, never on the
     * hand-off path.
     */
    public void handleWechatPayResult(String s) throws JSONException {
        JSONObject json = getJson();
        if (json != null && json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            String prepayId = "";
            if (data.has("prepay_id")) {
                prepayId = data.getString("prepay_id");
            }
            String appId = "";
            if (data.has("appid")) {
                appId = data.getString("appid");
            }
            String apiKey = "";
            if (data.has("apikey")) {
                apiKey = data.getString("apikey");
            }
            String mchId = "";
            if (data.has("mchid")) {
                mchId = data.getString("mchid");
            }
            // Cached before the install check, so app_id and pay_money are stored even when WeChat
            // turns out to be unusable.
            activity.cache.putValue("app_id", appId);
            activity.cache.putValue("pay_money", String.valueOf(activity.totalFee));
            activity.wxApi.registerApp(appId);
            boolean isWXAppInstalledAndSupported = activity.wxApi.isWXAppInstalled() && activity.wxApi.isWXAppSupportAPI();
            // Both the install check and the API-support check must pass; otherwise the
            // is_wxapp_installed_and_supported message is shown as a toast.
            if (isWXAppInstalledAndSupported) {
                PaySigner.fillPayRequest(prepayId, apiKey, mchId, appId, activity.payReq);
                // A fresh Message with what 0 and the app id in obj; a code-0 handler registers
                // that id and sends payReq.
                Message msg = new Message();
                msg.obj = appId;
                msg.what = 0;
                activity.resultHandler.sendMessage(msg);
                return;
            }
            activity.payButton.setClickable(true);
            activity.showToast(activity.getString(R.string.is_wxapp_installed_and_supported));
        } else {
            activity.payButton.setClickable(true);
        }
    }
}
