/*
 * Handles the server's reply to a pay-order request from ParkingCardPayFragment and branches on
 * the fragment's mPayType. Type 0 parses a PayOrder and hands it to AlipayUtils; type 1 passes the
 * returned tn to mHandler; type 2 registers the returned appid, fills fragment.req and signals
 * handler2; type 3 saves the paid total, posts a refresh event and opens PayResultActivity.
 * btn_pay acts as the guard against a second submission. Paths that end the attempt make it
 * clickable again, while case 0 on success and case 2 with a supported app leave it unchanged
 * here.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.os.Message;
import android.widget.Toast;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.data.PaySigner;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.PayOrder;
import net.brilator.smartcommunity.payment.AlipayUtils;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class PayCreateCallback extends ResultCallback {

    final ParkingCardPayFragment fragment;

    PayCreateCallback(ParkingCardPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Unlike ParkingFeeCallback, this override does not call super.onStart.
        ActivityHelper.hideSoftInput(fragment.mActivity);
    }

    @Override
    public void onError(AppException e) {
        // The button is re-enabled before the isAdded check, so it recovers even when the fragment
        // is detached and no message is shown.
        fragment.btn_pay.setClickable(true);
        if (fragment.isAdded()) {
            JsonUtils.handleError(getCode(), resolveMessage(e, fragment.getString(R.string.error_create_pay_cost_fail)));
        }
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        handlePayResponse((String) obj);
    }

    /**
     * t is the raw response body. Case 0 parses it directly, while the other cases read getJson()
     * from the base callback.
     */
    public void handlePayResponse(String t) throws JSONException {
        switch (fragment.mPayType) {
            case 0:
                final PayOrder order = JsonUtils.fromJson(t, PayOrder.class);
                if (order != null) {
                    // The total is kept on the fragment as text so that PaymentResultCallback can
                    // store it under pay_money after a successful payment.
                    fragment.money = String.valueOf(order.totalFee);
                    // PaymentResultCallback receives this callback so it can reach the fragment;
                    // btn_pay stays disabled until that callback reports back.
                    AlipayUtils.pay(fragment.mActivity,
                            AlipayUtils.buildOrderInfo(order.sellerEmail, order.partner, order.transactionId, order.subject, order.body, order.notifyUrl,
                                    String.valueOf(order.totalFee), order.privateKey), new PaymentResultCallback(this));
                } else {
                    if (fragment.isAdded()) {
                        ActivityHelper.showToast(fragment.mActivity, R.string.error_create_pay_cost_fail);
                    }
                    fragment.btn_pay.setClickable(true);
                }
                break;
            case 3:

                // The button is re-enabled up front, because every outcome of this case ends the
                // attempt.
                fragment.btn_pay.setClickable(true);
                JSONObject jsonObject4 = getJson();
                if (jsonObject4.has("data")) {
                    JSONObject data4 = jsonObject4.getJSONObject("data");
                    // A missing field becomes an empty string rather than throwing.
                    String totalFee4 = data4.has("totalFee") ? data4.getString("totalFee") : "";
                    String payTime4 = data4.has("payTime") ? data4.getString("payTime") : "";

                    // Stored under pay_money, the same key that cases 0, 1 and 2 also write.
                    fragment.preferences.saveString("pay_money", totalFee4);
                    // Posts 0 with the eventbus_refreshCommunityInfo tag, as
                    // PaymentResultCallback's success path does, then replaces this screen with
                    // the result screen.
                    EventBus.getDefault().post(0, "eventbus_refreshCommunityInfo");
                    ActivityHelper.startActivity(fragment.mActivity, PayResultActivity.class);
                    fragment.mActivity.finish();
                }
                break;
            case 1:

                fragment.btn_pay.setClickable(true);
                JSONObject jsonObject = getJson();
                if (jsonObject != null) {
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String tn = data.has("tn") ? data.getString("tn") : "";
                        // Here pay_money comes from fragment.totalFee rather than from the
                        // response, and it is written with putValue instead of saveString.
                        fragment.preferences.putValue("pay_money", String.valueOf(fragment.totalFee));

                        // The tn value, or an empty string when it is absent, goes to mHandler as
                        // msg.obj; the message's what field is left at its default.
                        Message msg = fragment.mHandler.obtainMessage();
                        msg.obj = tn;
                        fragment.mHandler.sendMessage(msg);
                    }
                }
                break;
            case 2:

                JSONObject jsonObject2 = getJson();
                if (jsonObject2 != null) {
                    if (jsonObject2.has("data")) {
                        JSONObject data2 = jsonObject2.getJSONObject("data");
                        String prepay_id = data2.has("prepay_id") ? data2.getString("prepay_id") : "";
                        String app_id = data2.has("appid") ? data2.getString("appid") : "";
                        String apikey = data2.has("apikey") ? data2.getString("apikey") : "";
                        String mchid = data2.has("mchid") ? data2.getString("mchid") : "";

                        // The app id is saved and registered before the support check, so both
                        // happen even when payment cannot proceed.
                        fragment.preferences.saveString("app_id", app_id);
                        fragment.preferences.putValue("pay_money", String.valueOf(fragment.totalFee));

                        fragment.msgApi.registerApp(app_id);

                        // The app must be both installed and supporting the API. If either check
                        // is false, the button is re-enabled and a toast is shown.
                        boolean isPaySupported = fragment.msgApi.isWXAppInstalled() && fragment.msgApi.isWXAppSupportAPI();

                        if (isPaySupported) {
                            // PaySigner fills fragment.req from the prepay id, key, merchant id
                            // and app id. handler2 then receives app_id with what set to 0.
                            PaySigner.fillPayRequest(prepay_id, apikey, mchid, app_id, fragment.req);

                            Message msg = new Message();
                            msg.obj = app_id;
                            msg.what = 0;
                            fragment.handler2.sendMessage(msg);
                        } else {
                            fragment.btn_pay.setClickable(true);
                            Toast.makeText(fragment.mActivity, fragment.getString(R.string.is_wxapp_installed_and_supported), 100).show();
                        }
                    }
                }
                break;

            // Any other pay type does nothing, leaving btn_pay as it was.
            default:
                break;
        }

    }
}
