/*
 * Handles the response to MemberCarQRActivity.submitPayment. It stores the returned payId on the
 * activity for the later confirmation request, and draws the returned code string as a square QR
 * bitmap qrSize pixels wide.
 */
package net.brilator.smartcommunity.ui.member;

import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MemberCarQrCallback extends ResultCallback<String> {
    MemberCarQrCallback(MemberCarQRActivity activity) {
        qrActivity = activity;
    }

    final MemberCarQRActivity qrActivity;

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(
                getCode(),
                resolveMessage(e, qrActivity
                        .getString(R.string.error_qrcode_pay_fail)));
    }

    @Override
    public void onSuccess(String data) throws JSONException {
        handleQrCode(data);
    }

    public void handleQrCode(String data) throws JSONException {
        String qrCode = null;
        JSONObject json = getJson();
        if (json != null && json.has("data")) {
            JSONObject dataJson = json.getJSONObject("data");
            if (dataJson != null) {
                // A data object without payId resets payId to null, replacing the id from any
                // earlier code.
                qrActivity.payId = dataJson.has("payId") ? dataJson.getString("payId")
                        : null;
            }
            // The code string is read from the rqCode key; without that key qrCode stays null when
            // the bitmap is built.
            qrCode = dataJson.has("rqCode") ? dataJson.getString("rqCode") : qrCode;
            qrActivity.qrImageView.setImageBitmap(BitmapScaler.createQRCode(
                    qrCode, qrActivity.qrSize, qrActivity.qrSize));
        }
    }
}
