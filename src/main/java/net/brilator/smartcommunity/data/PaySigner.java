/*
 * Fills and signs a payment request object of type com.tencent.b.b.g.a. fillPayRequest copies the
 * app id, merchant id and prepay order number into it, adds a fresh nonce, the fixed package value
 * and a timestamp in seconds, then signs those six values with the given key. createSign and
 * createNonceStr can also be used on their own.
 */
package net.brilator.smartcommunity.data;

import android.util.Log;

import com.lidroid.xutils.util.LogUtils;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PaySigner {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Draws 16 bytes from the shared SecureRandom and passes them through MD5.hexDigest, so each
     * call gives a new nonce string.
     */
    public static String createNonceStr() {
        byte[] source = new byte[16];
        RANDOM.nextBytes(source);
        return net.common.util.MD5.hexDigest(source);
    }

    /**
     * Joins pairs in list order as name=value&, appends key=, hashes the platform-default bytes
     * and upper-cases the hex, e.g. [(a,1),(b,2)] with key K hashes "a=1&b=2&key=K"; an empty list
     * hashes just "key=K".
     */
    public static String createSign(List<NameValuePair> params, String key) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            builder.append(params.get(i).getName());
            builder.append('=');
            builder.append(params.get(i).getValue());
            builder.append('&');
        }
        builder.append("key=");
        builder.append(key);

        String md5First = net.common.util.MD5.hexDigest(builder.toString().getBytes());
        String appSign = md5First.toUpperCase();

        LogUtils.i("orion" + appSign);

        return appSign;
    }

    public static void fillPayRequest(String preOrderNo, String wxKey, String wxMchId, String wxAppId, com.tencent.b.b.g.a paymentRequest) {
        paymentRequest.c = wxAppId;
        paymentRequest.d = wxMchId;
        paymentRequest.e = preOrderNo;
        paymentRequest.h = "Sign=WXPay";
        paymentRequest.f = PaySigner.createNonceStr();
        paymentRequest.g = String.valueOf(PaySigner.currentTimestamp());

        // Names go in ascending order and createSign keeps list order, so reordering these adds
        // changes the signature.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", paymentRequest.c));
        signParams.add(new BasicNameValuePair("noncestr", paymentRequest.f));
        signParams.add(new BasicNameValuePair("package", paymentRequest.h));
        signParams.add(new BasicNameValuePair("partnerid", paymentRequest.d));
        signParams.add(new BasicNameValuePair("prepayid", paymentRequest.e));
        signParams.add(new BasicNameValuePair("timestamp", paymentRequest.g));

        paymentRequest.i = PaySigner.createSign(signParams, wxKey);

        Log.e("orion", signParams.toString());
    }

    /**
     * Whole seconds since the epoch; integer division drops the milliseconds, e.g. 1500 ms gives
     * 1.
     */
    public static long currentTimestamp() {
        return System.currentTimeMillis() / 1000;
    }


}
