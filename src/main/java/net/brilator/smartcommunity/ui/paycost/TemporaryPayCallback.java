/*
 * Handles the order-creation reply for TemporaryPayActivity and starts payment in the way chosen
 * by paymentMethod, which TemporaryPayTypeListener sets. 0 builds an Alipay order string from a
 * PayOrder. 1 sends the tn to the activity's handler. 2 fills payRequest and posts to
 * asyncHandler. 3 refreshes community info over EventBus and opens PayResultActivity directly.
 * Start shows loading and errors re-enable payButton. A paymentMethod outside 0 to 3 runs no
 * branch and leaves payButton as it is.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.os.Message;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import java.io.Serializable;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.data.PaySigner;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.PayOrder;
import net.brilator.smartcommunity.payment.AlipayUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class TemporaryPayCallback extends ResultCallback {

    final TemporaryPayActivity activity;

    TemporaryPayCallback(TemporaryPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException ex) {
        activity.payButton.setClickable(true);
        JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_create_pay_cost_fail)));
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        String json = (String) obj;
        handleResponse(json);
    }

    public void handleResponse(String json) throws JSONException {
        // paymentMethod is read when the reply arrives, so a radio change made during the request
        // decides which branch parses the body.
        switch (activity.paymentMethod) {
            case 0: {
                // 支付宝支付
                PayOrder order = JsonUtils.fromJson(json, PayOrder.class);
                // The whole body is parsed as a PayOrder. If that yields null, the button is
                // re-enabled and the creation-failure toast is shown.
                if (order != null) {
                    String orderInfo = AlipayUtils.buildOrderInfo(
                            order.sellerEmail, order.partner,
                            order.orderNum, order.subject,
                            order.body, order.notifyUrl,
                            String.valueOf(order.totalFee), order.privateKey);
                    // The button stays unclickable during the Alipay flow;
                    // TemporaryPayPaymentListener makes it clickable again on either outcome.
                    AlipayUtils.pay(activity, orderInfo, new TemporaryPayPaymentListener(this));
                } else {
                    activity.payButton.setClickable(true);
                    activity.showToastRes(R.string.error_create_pay_cost_fail);
                }
                break;
            }
            // The button is re-enabled at once in this branch, so the user can retry even when a
            // reply has no data, though no message is shown then.
            case 1: {
                // 银联支付
                activity.payButton.setClickable(true);
                JSONObject result = getJson();
                if (result != null && result.has("data")) {
                    JSONObject data = result.getJSONObject("data");
                    // The amount saved is the visitor order's totalFee held by the activity, not a
                    // value from the reply.
                    activity.preferences.saveString("pay_money", String.valueOf(activity.visitorOrder.totalFee));
                    String tn = data.has("tn") ? data.getString("tn") : "";
                    // obtainMessage() leaves what at 0; the tn, or an empty string if the field is
                    // absent, travels as obj.
                    Message message = activity.handler.obtainMessage();
                    message.obj = tn;
                    activity.handler.sendMessage(message);
                }
                break;
            }
            case 2: {
                // 微信支付
                JSONObject result = getJson();
                // Unlike the UnionPay branch, a reply without data here re-enables the button and
                // shows the creation-failure toast.
                if (result != null && result.has("data")) {
                    JSONObject data = result.getJSONObject("data");
                    String prepayId = data.has("prepay_id") ? data.getString("prepay_id") : "";
                    String appId = data.has("appid") ? data.getString("appid") : "";
                    String apiKey = data.has("apikey") ? data.getString("apikey") : "";
                    String partnerId = data.has("mchid") ? data.getString("mchid") : "";
                    activity.preferences.putValue("app_id", appId);
                    activity.preferences.saveString("pay_money", String.valueOf(activity.visitorOrder.totalFee));
                    activity.wxApi.registerApp(appId);
                    // Both must hold. If WeChat is missing or too old, the button is re-enabled
                    // and the requirement toast is shown instead of posting to asyncHandler.
                    boolean isPaySupported = activity.wxApi.isWXAppInstalled() && activity.wxApi.isWXAppSupportAPI();
                    if (isPaySupported) {
                        PaySigner.fillPayRequest(prepayId, apiKey, partnerId, appId, activity.payRequest);
                        Message message = new Message();
                        message.obj = appId;
                        message.what = 0;
                        activity.asyncHandler.sendMessage(message);
                    } else {
                        activity.payButton.setClickable(true);
                        activity.showToast(activity.getString(R.string.is_wxapp_installed_and_supported));
                    }
                } else {
                    activity.payButton.setClickable(true);
                    activity.showToastRes(R.string.error_create_pay_cost_fail);
                }
                break;
            }
            // As in the UnionPay branch, the button is re-enabled before the reply is parsed.
            case 3: {
                // 主卡支付
                activity.payButton.setClickable(true);
                JSONObject result = getJson();
                if (result != null && result.has("data")) {
                    JSONObject data = result.getJSONObject("data");
                    // Absent fields become empty strings, so the result screen still receives both
                    // values.
                    String totalFee = data.has("totalFee") ? data.getString("totalFee") : "";
                    String payTime = data.has("payTime") ? data.getString("payTime") : "";
                    EventBus.getDefault().post(0, "eventbus_refreshCommunityInfo");
                    // payChannels is created once as the extra keys money and date. Keys pair by
                    // position with the values, so totalFee goes under money and payTime under
                    // date.
                    if (null == activity.payChannels) {
                        activity.payChannels = new String[]{"money", "date"};
                    }
                    ActivityHelper.startActivity(activity, PayResultActivity.class,
                            activity.payChannels, new Serializable[]{totalFee, payTime});
                    // This branch sets no result before finish(), unlike the Alipay success path.
                    activity.finish();
                }
                break;
            }
        }
    }

}
