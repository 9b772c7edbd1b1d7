/*
 * Builds signed order strings for the PayTask payment call and runs that call. buildOrderInfo
 * produces the string that pay expects as orderInfo. pay runs the blocking PayTask off the main
 * thread and reports the outcome to a PayListener on the main thread.
 */
package net.brilator.smartcommunity.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付
 */
public class AlipayUtils {

	/**
	 * 订单信息，以商户私钥做RSA签名；签名失败返回null
	 */
	public static String buildOrderInfo(String sellerEmail, String partner, String outTradeNo, String subject,
			String body, String notifyUrl, String totalFee, String privateKey) {
		// Each field is written as key="value" and joined by &. Fixed service, payment type,
		// charset and a 30m it_b_pay value follow. The signature covers exactly this text.
		String info = "partner=\"" + partner + "\"&seller_id=\"" + sellerEmail + "\"&out_trade_no=\"" + outTradeNo
				+ "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + totalFee + "\"&notify_url=\""
				+ notifyUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		try {
			Signature signer = Signature.getInstance("SHA1WithRSA");
			// The key is Base64 text of a PKCS#8 RSA private key. Any decoding, key or signing
			// error falls to the catch and yields null.
			signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signer.update(info.getBytes("UTF-8"));
			// The signature is Base64 on one line, then URL-encoded, because it sits inside the
			// quoted sign field.
			String sign = URLEncoder.encode(Base64.encodeToString(signer.sign(), Base64.NO_WRAP), "UTF-8");
			return info + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 在子线程调起支付，结果在主线程交给listener：9000成功，6001取消，其余失败
	 */
	public static void pay(final Activity activity, final String orderInfo, final PayListener listener) {
		// The handler is bound to the main looper, so the listener calls run on the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				// PayTask.pay blocks until the payment ends, which is why it runs on this thread.
				final String result = new PayTask(activity).pay(orderInfo, true);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The outcome is found by substring: resultStatus={9000} is success,
						// {6001} is a user cancel, and anything else is a failure. onFailure
						// always gets a null exception.
						if (result.contains("resultStatus={9000}")) {
							listener.onSuccess("9000", result);
						} else {
							listener.onFailure(null, result.contains("resultStatus={6001}") ? "用户取消了支付" : "支付失败！");
						}
					}
				});
			}
		}.start();
	}
}
