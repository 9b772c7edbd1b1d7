/*
 * Handles the payment confirmation sent by MemberCarQRActivity's confirm button. Errors re-enable
 * the button and are reported through JsonUtils.handleError. A response with a data object hides
 * the payment panel and sets memberFlag to 1 in preferences for the card detail and list screens
 * to notice on restart. It then opens PayResultActivity with the amount and pay time and closes
 * the QR screen.
 */
package net.brilator.smartcommunity.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

class MemberCarPayCallback extends ResultCallback<String> {
    MemberCarPayCallback(MemberCarQRActivity activity) {
        qrActivity = activity;
    }

    final MemberCarQRActivity qrActivity;

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(qrActivity);
    }

    @Override
    public void onError(AppException e) {
        // The confirm tap disabled the button; enabling it again here lets the user retry.
        qrActivity.confirmButton.setClickable(true);
        JsonUtils.handleError(
                getCode(),
                resolveMessage(e,
                        qrActivity.getString(R.string.error_pay_fail)));
    }

    @Override
    public void onSuccess(String data) throws JSONException {
        handlePayResult(data);
    }

    public void handlePayResult(String data) throws JSONException {
        qrActivity.payLayout.setVisibility(View.INVISIBLE);
        qrActivity.confirmButton.setClickable(true);
        JSONObject json = getJson();
        if (json.has("data")) {
            JSONObject dataJson = json.getJSONObject("data");
            // Missing fields reach the result screen as empty strings.
            String totalFee = dataJson.has("totalFee") ? dataJson.getString("totalFee") : "";
            String payTime = dataJson.has("payTime") ? dataJson.getString("payTime") : "";
            // Read by the onRestart methods of MemberCarDetailActivity and MemberCarListActivity
            // to reload the balance and the list.
            qrActivity.prefs.putValue("memberFlag", 1);
            Intent intent = new Intent(qrActivity, PayResultActivity.class);
            intent.putExtra("payResult", "9999");
            intent.putExtra("date", payTime);
            intent.putExtra("money", totalFee);
            qrActivity.startActivityForResult(intent, 103);
            qrActivity.setResult(Activity.RESULT_OK, intent);
            qrActivity.finish();
        }
    }
}
