/*
 * Handles the reply to the local delivery payment request: a loading view on start, error
 * reporting with the pay button re-enabled, and on success the full completion steps.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.app.Activity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ShoppPayCallback extends ResultCallback {

	final ShoppPayActivity shoppActivity;

	ShoppPayCallback(ShoppPayActivity activity) {
		shoppActivity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(shoppActivity);
	}

	/**
	 * Re-enables the pay button so the user can retry, and hands error_pay_fail to resolveMessage
	 * as the default text for the error report.
	 */
	@Override
	public void onError(AppException e) {
		shoppActivity.payButtonAlt.setClickable(true);
		JsonUtils.handleError(this.getCode(), resolveMessage(e,
				shoppActivity.getString(R.string.error_pay_fail)));
	}

	@Override
	public void onSuccess(Object obj) {
		onPaySucceeded((String) obj);
	}

	/**
	 * Records shopp_pay_state 1 and the paid amount as text, for example 30.0 for 30, opens
	 * PayResultActivity titled with pay_order_success, then returns RESULT_OK with payResult 9999
	 * and finishes the activity.
	 */
	public void onPaySucceeded(String data) {
		shoppActivity.payButtonAlt.setClickable(true);
		shoppActivity.preferences.putValue("shopp_pay_state", 1);
		shoppActivity.preferences.saveString("pay_money", String.valueOf(shoppActivity.payAmount));
		ActivityHelper.startActivity(shoppActivity, PayResultActivity.class, "title",
				shoppActivity.getString(R.string.pay_order_success));
		shoppActivity.setResult(Activity.RESULT_OK, shoppActivity.getIntent().putExtra("payResult", "9999"));
		shoppActivity.finish();
	}

}
