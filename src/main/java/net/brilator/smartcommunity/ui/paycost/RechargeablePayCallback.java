/*
 * Handles the server reply that creates a recharge order in RechargeableActivity and starts the
 * payment chosen by activity.payMethod, which RechargeablePayTypeListener sets. Code 0 builds an
 * Alipay order string and pays, with RechargePaymentCallback receiving the outcome. Code 1 passes
 * the UnionPay tn to activity.handler. Code 2 fills payReq for WeChat and messages
 * activity.resultHandler. onStart shows loading, and onError re-enables the button and reports
 * with the create-recharge-info failure message. Fields missing from the reply stay null in the
 * Alipay branch and empty in the others.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.os.Message;
import android.text.TextUtils;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.data.PaySigner;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.payment.AlipayUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeablePayCallback extends ResultCallback {
    final RechargeableActivity activity;

    RechargeablePayCallback(RechargeableActivity rechargeableActivity) {
        super();
        activity = rechargeableActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException ex) {
        activity.payButton.setClickable(true);
        JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_createRechargeable_payInfo_fail)));
    }

    @Override
    public void onSuccess(Object result) throws JSONException {
        handlePayResult((String) result);
    }

    /**
     * Parses through getJson(), not the argument. A null or data-less reply makes no payment call
     * and re-enables the button. A payMethod outside 0 to 2 also makes no payment call, and the
     * button is left as it is.
     */
    public void handlePayResult(String result) throws JSONException {
        // The response carries payment keys, so only the arrival is logged
        LogUtils.i("wxpai------>");
        JSONObject json = getJson();
        if (json != null && json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            if (activity.payMethod == 0) {
                String rechargeId = null;
                if (data.has("rechargeId")) {
                    rechargeId = data.getString("rechargeId");
                }
                // Without a rechargeId, no order is built; the button is re-enabled and a failure
                // toast is shown. Every other Alipay field stays null when absent and is passed to
                // buildOrderInfo as it is.
                if (!TextUtils.isEmpty(rechargeId)) {
                    String totalFee = null;
                    if (data.has("totalFee")) {
                        totalFee = data.getString("totalFee");
                    }
                    String subject = null;
                    if (data.has("subject")) {
                        subject = data.getString("subject");
                    }
                    String body = null;
                    if (data.has("body")) {
                        body = data.getString("body");
                    }
                    String notifyUrl = null;
                    if (data.has("notify_url")) {
                        notifyUrl = data.getString("notify_url");
                    }
                    String sellerEmail = null;
                    if (data.has("seller_email")) {
                        sellerEmail = data.getString("seller_email");
                    }
                    String partner = null;
                    if (data.has("partner")) {
                        partner = data.getString("partner");
                    }
                    String privateKey = null;
                    if (data.has("private_key")) {
                        privateKey = data.getString("private_key");
                    }
                    // Returns with the button still disabled; RechargePaymentCallback re-enables
                    // it when the payment reports back.
                    AlipayUtils.pay(activity, AlipayUtils.buildOrderInfo(sellerEmail, partner, rechargeId, subject, body, notifyUrl, totalFee, privateKey), new RechargePaymentCallback(this));
                    return;
                }
                activity.payButton.setClickable(true);
                activity.showToastRes(R.string.error_createRechargeable_payInfo_fail);
            } else if (activity.payMethod == 1) {
                // The button is re-enabled at once here, whether or not tn is usable.
                activity.payButton.setClickable(true);
                String tn = "";
                if (data.has("tn")) {
                    tn = data.getString("tn");
                }
                // tn is skipped when it is empty or the literal text null; for example, a reply
                // whose tn is "null" sends no message and caches nothing.
                if (tn != null && !tn.equals("") && !tn.equals("null")) {
                    // Unlike the WeChat branch, pay_money is cached only when a usable tn exists.
                    activity.cache.putValue("pay_money", activity.amount);
                    Message msg = activity.handler.obtainMessage();
                    msg.obj = tn;
                    activity.handler.sendMessage(msg);
                }
            } else if (activity.payMethod == 2) {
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
                // Cached before the install check, so these values are kept even when WeChat
                // cannot be used.
                activity.cache.putValue("app_id", appId);
                activity.cache.putValue("pay_money", activity.amount);
                activity.wxApi.registerApp(appId);
                // When both checks pass, the button stays disabled and a what 0 message with the
                // app id goes to resultHandler; otherwise the button is re-enabled and a toast is
                // shown.
                if (activity.wxApi.isWXAppInstalled() && activity.wxApi.isWXAppSupportAPI()) {
                    PaySigner.fillPayRequest(prepayId, apiKey, mchId, appId, activity.payReq);
                    Message msg = new Message();
                    msg.obj = appId;
                    msg.what = 0;
                    activity.resultHandler.sendMessage(msg);
                    return;
                }
                activity.payButton.setClickable(true);
                activity.showToast(activity.getString(R.string.is_wxapp_installed_and_supported));
            }
        } else {
            activity.payButton.setClickable(true);
        }
    }
}
