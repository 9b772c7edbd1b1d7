/*
 * Handles the response to the balance request that MemberCarDetailActivity.loadBalance sends. On
 * success it writes the returned totalFee back into the activity's totalFee field and balance
 * text. On error it hands the result code to JsonUtils.handleError, together with a message built
 * by resolveMessage from the exception and the load-failure string.
 */
package net.brilator.smartcommunity.ui.member;

import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MemberCarBalanceCallback extends ResultCallback<String> {
    MemberCarBalanceCallback(MemberCarDetailActivity activity) {
        detailActivity = activity;
    }

    final MemberCarDetailActivity detailActivity;

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(),
                resolveMessage(e, detailActivity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(String data) throws JSONException {
        parseBalance(data);
    }

    public void parseBalance(String data) throws JSONException {
        JSONObject json = getJson();
        if (json != null && json.has("data")) {
            JSONObject dataJson = json.getJSONObject("data");
            // A data object without totalFee yields "0", which the pay button then treats as an
            // empty balance and answers with a toast.
            detailActivity.totalFee = dataJson.has("totalFee")
                    ? dataJson.getString("totalFee") : "0";
            detailActivity.moneyView.setText("余额"
                    + detailActivity.resources.getString(
                    R.string.pay_money_format,
                    detailActivity.totalFee));
        }
    }
}
