/*
 * Turns the server's recharge-order response into a payment with the provider chosen by
 * activity.paymentType. Type 0 builds an Alipay order and hands it to AlipayUtils.pay, type 1
 * passes a UnionPay transaction number to activity.handler, and type 2 fills activity.wxPayRequest
 * and posts the app id to activity.resultHandler. The pay button stays disabled while a payment is
 * handed off. It is re-enabled on error, on missing data, when the order id is missing, on the
 * UnionPay path, or when WeChat is unavailable. RechargePaymentCallback receives the Alipay
 * outcome and reaches the activity through this object.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.os.Message;
import android.text.TextUtils;

import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.data.PaySigner;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.payment.AlipayUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeOrderCallback extends ResultCallback {

    final ScanPayActivity activity;

    RechargeOrderCallback(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(AppException e) {
        activity.payButton.setClickable(true);
        String code = getCode();
        String msg = resolveMessage(e, activity.getString(R.string.error_load_fail));
        JsonUtils.handleError(code, msg);
    }

    @Override
    public void onSuccess(Object o) throws JSONException {
        handlePayInfo((String) o);
    }

    public void handlePayInfo(String response) throws JSONException{
        // the response carries payment keys, so it is not written to the log
        LogUtils.i("wxpai------>");
        JSONObject result = getJson();
        // A null or data-less result only re-enables the pay button.
        if (result != null && result.has("data")) {
            JSONObject data = result.getJSONObject("data");

            //0：支付宝
            if(activity.paymentType == 0) {
                String parId = null;
                if (data.has("rechargeId"))
                    parId = data.getString("rechargeId");

                // Without a rechargeId no order can be built, so the user gets a toast and can
                // press pay again.
                if (!TextUtils.isEmpty(parId)) {
                    String totalAmount = null;
                    String subject = null;
                    String prodDesc = null;
                    String notifyUrl = null;
                    String alipayAccount = null;
                    String alipayId = null;
                    String alipayKey = null;
                    // Each order field is optional and stays null when absent;
                    // AlipayUtils.buildOrderInfo receives them as they are.
                    if (data.has("total_fee"))
                        totalAmount = data.getString("total_fee");

                    if (data.has("subject"))
                        subject = data.getString("subject");

                    if (data.has("body"))
                        prodDesc = data.getString("body");

                    if (data.has("notify_url"))
                        notifyUrl = data.getString("notify_url");

                    if (data.has("seller_email"))
                        alipayAccount = data.getString("seller_email");

                    if (data.has("partner"))
                        alipayId = data.getString("partner");

                    if (data.has("private_key"))
                        alipayKey = data.getString("private_key");

                    String orderInfo = AlipayUtils.buildOrderInfo(alipayAccount, alipayId, parId, subject, prodDesc, notifyUrl,totalAmount, alipayKey);

                    // The button stays unclickable here; RechargePaymentCallback re-enables it on
                    // success or failure.
                    AlipayUtils.pay(activity, orderInfo, new RechargePaymentCallback(this));
                } else {
                    activity.payButton.setClickable(true);
                    activity.showToastRes(R.string.error_createRechargeable_payInfo_fail);
                }
            }

            //1：银联
            else if(activity.paymentType == 1) {
                activity.payButton.setClickable(true);
                String tn = "";
                if (data.has("tn")) {
                    tn = data.getString("tn");
                }
                // The tn is used only if it is non-empty and not the literal text null, which
                // getString returns for a JSON null; otherwise nothing is sent and no message is
                // shown.
                if(tn!=null && !tn.equals("") && !tn.equals("null")){
                    activity.preferenceStore.putValue("pay_money", activity.totalFee);
                    // obtainMessage leaves what at 0, so only obj carries the transaction number.
                    Message msg = activity.handler.obtainMessage();
                    msg.obj = tn;
                    activity.handler.sendMessage(msg);
                }
            }

            //2：微信
            else if(activity.paymentType == 2) {
                String _prepayId = "";
                if(data.has("prepay_id")){
                    _prepayId = data.getString("prepay_id");
                }
                String _appId = "";
                if(data.has("appid")){
                    _appId = data.getString("appid");
                }
                String _apiKey = "";
                if(data.has("apikey")){
                    _apiKey = data.getString("apikey");
                }
                String _mchId = "";
                if(data.has("mchid")){
                    _mchId = data.getString("mchid");
                }

                /** 调用用户微信 */
                activity.preferenceStore.putValue("app_id", _appId);
                activity.preferenceStore.putValue("pay_money", activity.totalFee);
                activity.wxApi.registerApp(_appId);
                boolean isPaySupported = activity.wxApi.isWXAppInstalled() && activity.wxApi.isWXAppSupportAPI();
                if (isPaySupported) {
                    // PaySigner fills the shared wxPayRequest before the message is posted.
                    // ScanPayHandler's case 0 registers the id in obj and sends that request, so
                    // these steps must run in this order.
                    PaySigner.fillPayRequest(_prepayId, _apiKey, _mchId, _appId, activity.wxPayRequest);

                    Message msg = new Message();
                    msg.obj = _appId;
                    msg.what = 0;
                    activity.resultHandler.sendMessage(msg);
                } else {
                    activity.payButton.setClickable(true);
                    activity.showToast(activity.getString(R.string.is_wxapp_installed_and_supported));
                }
            }
        } else {
            activity.payButton.setClickable(true);
        }
    }
}
