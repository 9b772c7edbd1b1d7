/*
 * Handles the reply to ShoppOrderDetailActivity's cancel request. A loading view shows at start,
 * and a failure goes to JsonUtils.handleError with the cancel-failed text as fallback. Success
 * broadcasts the order refresh event and closes the screen.
 */
package net.brilator.smartcommunity.ui.account.order;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.simple.eventbus.EventBus;

class CancelOrderCallback extends ResultCallback<String>{
	final ShoppOrderDetailActivity activity;
	CancelOrderCallback(ShoppOrderDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}
	@Override
	public void onError(AppException e) {
		JsonUtils.handleError(getCode(),
				resolveMessage(e, activity.getString(R.string.error_order_cancel_fail)));
	}
	@Override
	public void onSuccess(String result) {
		onCancelSuccess(result);
	}
	public void onCancelSuccess(String responseData) {
		// Uses the same tag as the payment and acceptance paths, so subscribers to it can reload
		// order info before this screen closes.
		EventBus.getDefault().post(0, "eventbus_refreshOrderInfo");
		activity.finish();
	}
	

}
