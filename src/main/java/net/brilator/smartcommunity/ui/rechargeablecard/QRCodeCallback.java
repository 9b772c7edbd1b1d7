/*
 * Turns the server's payment-code reply into a QR image on QRCardPayActivity. showQrCode stores
 * the returned payId on the activity, then draws the "rqCode" value, prefixed with the literal
 * "userName", as a square bitmap. Errors are reported with the QR pay-fail string.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.graphics.Bitmap;

import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CallBack to show QR Code
 * 
 */
class QRCodeCallback extends ResultCallback<String> {
    final QRCardPayActivity activity;

    QRCodeCallback(QRCardPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(AppException ex) {
        JsonUtils.handleError(
                this.getCode(),
                this.resolveMessage(
                        ex, activity.getString(R.string.error_qrcode_pay_fail)));
    }

    @Override
    public void onSuccess(String result) throws JSONException {
        this.showQrCode(result);
    }

    public void showQrCode(String resultResponse) throws JSONException {
        JSONObject json = getJson();
        // data
        if (json != null && json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            if (data != null) {
                // payId becomes null when the key is absent, which replaces any value from an
                // earlier reply.
                activity.payId = data.has("payId") ? data.getString("payId")
                        : null;
            }

            String qrPicture = data.has("rqCode") ? data.getString("rqCode")
                    : null;
            // Both sides of the bitmap use activity.screenWidth, so the code is as wide as the
            // screen, and the new bitmap replaces whatever qrImage showed before.
            Bitmap bitmap = BitmapScaler.createQRCode("userName" + qrPicture,
                    activity.screenWidth, activity.screenWidth);
            activity.qrImage.setImageBitmap(bitmap);
        }
    }
}
