/*
 * Reads the payment-order response for TenementMoneyPayActivity and starts the payment chosen in
 * paymentMethod. Code 3 (recharge card) is treated as finished at once. Code 0 builds an Alipay
 * order, 1 passes the tn to the activity's handler, and 2 fills the shared WeChat request and
 * posts it to handler2. It reads the JSON already parsed by ResultCallback through getJson(), not
 * the response string. For Alipay, MoneyPayResultCallback later re-enables payButton and closes
 * the screen.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.data.PaySigner;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.payment.AlipayUtils;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 接口缴费的回调函数处理类
 */
class MoneyPayCallback extends ResultCallback {
    final TenementMoneyPayActivity activity;

    MoneyPayCallback(TenementMoneyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        // The button is freed so the user can retry, and the error goes to JsonUtils.handleError
        // together with the response code.
        activity.payButton.setClickable(true);
        JsonUtils.handleError(getCode(),resolveMessage(e, activity.getString(R.string.error_createRechargeable_payInfo_fail)));
    }

    @Override
    public void onSuccess(Object result) throws JSONException {
        parseMoneyPayResponse((String) result);
    }

    public void parseMoneyPayResponse(String response) throws JSONException {
        JSONObject json = getJson();
        // A response without a data object ends here with no message, and payButton stays as it
        // was.
        if (json == null || !json.has("data")) {
            return;
        }
        JSONObject data = json.getJSONObject("data");
        //使用充值卡缴费
        if (activity.paymentMethod == 3) {
            // For the recharge card, the server's totalFee is saved as pay_money, or an empty
            // string when it is missing. Listeners of eventbus_refreshCommunityInfo are then told
            // to refresh.
            activity.payButton.setClickable(true);
            String payMoney = data.has("totalFee")?data.getString("totalFee"):"";
            activity.prefs.putValue("pay_money", payMoney);
            EventBus.getDefault().post(0, "eventbus_refreshCommunityInfo");
            ActivityHelper.startActivity(activity, PayResultActivity.class);
            // RESULT_OK with the payResult extra 9999 tells the caller that payment finished, and
            // then this screen closes.
            activity.setResult(Activity.RESULT_OK,activity.getIntent().putExtra("payResult","9999"));
            activity.finish();
        } else if (activity.paymentMethod == 0) {//支付宝支付
            // Alipay needs a non-empty preId. Every other field may be null and is passed to
            // buildOrderInfo unchanged.
            String preId = data.has("preId") ? data.getString("preId") : null;
            if (!TextUtils.isEmpty(preId)) {
                String totalFee = data.has("totalFee") ? data.getString("totalFee") : null;
                String subject = data.has("subject") ? data.getString("subject") : null;
                String body = data.has("body") ? data.getString("body") : null;
                String notifyUrl = data.has("notify_url") ? data.getString("notify_url") : null;
                String sellerEmail = data.has("seller_email") ? data.getString("seller_email") : null;
                String partner = data.has("partner") ? data.getString("partner") : null;
                String privateKey = data.has("private_key") ? data.getString("private_key") : null;
                String orderInfo = AlipayUtils.buildOrderInfo(sellerEmail, partner, preId, subject, body, notifyUrl, totalFee, privateKey);
                // The outcome arrives later at MoneyPayResultCallback, so payButton stays disabled
                // until then.
                AlipayUtils.pay(activity, orderInfo, new MoneyPayResultCallback(this));
            } else {
                // Without a preId the order cannot be built, so the button is freed and a toast
                // reports the failure.
                activity.payButton.setClickable(true);
                activity.showToastRes(R.string.error_createRechargeable_payInfo_fail);
            }

        } else if (activity.paymentMethod == 1) { //银联支付

            // For UnionPay the button is freed before tn is checked. An empty tn, or the literal
            // text null, therefore ends silently but still allows a retry.
            activity.payButton.setClickable(true);

            String tn = data.has("tn") ? data.getString("tn") : "";

            if (tn != null && !tn.equals("") && !tn.equals("null")) {
                // pay_money here is the amount the user entered, not a total from the server. The
                // tn reaches the activity's handler as msg.obj.
                activity.prefs.putValue("pay_money", activity.amount);
                Message msg = activity.handler.obtainMessage();
                msg.obj = tn;
                activity.handler.sendMessage(msg);
            }
        } else if (activity.paymentMethod == 2) { //微信支付
            // For WeChat, missing fields become empty strings. app_id and pay_money are saved, and
            // the app is registered, before support is checked.
            String prepayId = data.has("prepay_id") ? data.getString("prepay_id") : "";
            String appId = data.has("appid") ? data.getString("appid") : "";
            String mchId = data.has("mchid") ? data.getString("mchid") : "";
            String apiKey = data.has("apikey") ? data.getString("apikey") : "";

            activity.prefs.putValue("app_id", appId);
            activity.prefs.putValue("pay_money", activity.amount);
            activity.wxApi.registerApp(appId);

            boolean isPaySupported = activity.wxApi.isWXAppInstalled() && activity.wxApi.isWXAppSupportAPI();
            if (isPaySupported) {
                // fillPayRequest writes into activity.wxRequest. MoneyPayHandler sends that
                // request when it gets what 0 with the appId.
                PaySigner.fillPayRequest(prepayId, apiKey, mchId, appId, activity.wxRequest);

                Message msg = new Message();
                msg.obj = appId;
                msg.what = 0;
                activity.handler2.sendMessage(msg);
            } else {
                // If WeChat is missing or too old to support the API, the button is freed and a
                // toast explains why.
                activity.payButton.setClickable(true);
                activity.showToast(activity.getString(R.string.is_wxapp_installed_and_supported));
            }
        }
    }
}
