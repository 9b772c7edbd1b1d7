/*
 * Turns the server's order-confirmation reply into a launch of ShoppPayActivity from
 * ShoppSubmitActivity. onStart always shows the loader, onError reports a submit failure, and
 * onSuccess hands the raw string to parseConfirm. That method deserializes the reply into a
 * PayOrder and reads display and payment fields from the data object of getJson(). It copies the
 * payment fields onto the order and passes everything as intent extras before closing the submit
 * screen. A null PayOrder only shows a toast.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.content.Intent;

import com.baoyz.pg.PG;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.PayOrder;
import net.brilator.smartcommunity.ui.paycost.ShoppPayActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ShoppConfirmCallback extends ResultCallback {

	final ShoppSubmitActivity activity;

	ShoppConfirmCallback(ShoppSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(),
				resolveMessage(exception, activity.getString(R.string.error_shopp_submit_fail)));
	}

	@Override
	public void onSuccess(Object t) throws JSONException {

		String response = (String) t;

		parseConfirm(response);
	}

	public void parseConfirm(String response) throws JSONException {
		LogUtils.i("getConfirmgetConfirmgetConfirm--->" + response);

		String privateKey = null;

		PayOrder payOrder = JsonUtils.fromJson(response, PayOrder.class);

		String orderTime = "";
		String address = "";
		String customerName = "";
		String phone = "";
		String sellerEmail = "";
		String partner = "";
		int cashDelivery = 0;
		JSONObject nresponse = getJson();
		// Without a data object the display strings stay empty, cashDelivery stays 0, sellerEmail
		// and partner keep their empty defaults, and privateKey becomes an empty string rather
		// than null.
		if (nresponse != null && nresponse.has("data")) {
			JSONObject dateObj = nresponse.getJSONObject("data");
			orderTime = dateObj.has("time") ? dateObj.getString("time") : "";
			address = dateObj.has("serviceAddress") ? dateObj.getString("serviceAddress") : "";
			customerName = dateObj.has("customerName") ? dateObj.getString("customerName") : "";
			phone = dateObj.has("userTelephone") ? dateObj.getString("userTelephone") : "";

			// Unlike the display fields, absent payment keys give null, not an empty string, so
			// sellerEmail, partner and privateKey can reach the order as null.
			sellerEmail = dateObj.has("seller_email") ? dateObj.getString("seller_email") : null;
			partner = dateObj.has("partner") ? dateObj.getString("partner") : null;
			privateKey = dateObj.has("private_key") ? dateObj.getString("private_key") : null;
			cashDelivery = dateObj.has("cashDelivery") ? dateObj.getInt("cashDelivery") : 0;
		} else {
			privateKey = "";
		}
		if (payOrder != null) {
			// The submit callback sets the same businessType 2 on its order.
			payOrder.businessType = 2;
			payOrder.sellerEmail = sellerEmail;
			payOrder.partner = partner;
			payOrder.privateKey = privateKey;
			Intent intent = new Intent(activity.activity, ShoppPayActivity.class);
			intent.putExtra("payShoppOrder", PG.createParcelable(payOrder));
			intent.putExtra("orderTime", orderTime);
			intent.putExtra("address", address);
			intent.putExtra("customerName", customerName);
			intent.putExtra("phone", phone);
			intent.putExtra("cashDelivery", cashDelivery);
			activity.startActivity(intent);
			// Finishing after startActivity removes the submit screen from the back stack, so
			// going back from payment does not return to it.
			activity.finish();
		} else {
			activity.showToastRes(R.string.error_create_order);
		}
	}

}
