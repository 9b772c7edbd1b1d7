/*
 * Handles the reply to ShoppOrderDetailActivity's score submission, and that activity reuses one
 * instance for every submit. A loading view shows at start, failures go to JsonUtils.handleError
 * with a fallback message, and success updates the activity and closes it.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.simple.eventbus.EventBus;

class AcceptCallback extends ResultCallback<String> {
	final ShoppOrderDetailActivity activity;
	AcceptCallback(ShoppOrderDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}
	
	@Override
	public void onError(AppException error) {
		JsonUtils.handleError(getCode(),
				resolveMessage(error, activity.getString(R.string.error_acceptance_fail)));
	}
	@Override
	public void onSuccess(String result) {
		onAcceptSuccess(result);
		
	}
	public void onAcceptSuccess(String responseData) {
		// Sets the local order state to 5 and hides the buttons, then posts the tagged refresh
		// event and closes the detail screen.
		activity.order.orderState = 5;
		activity.acceptanceButtons.setVisibility(View.GONE);
		EventBus.getDefault().post(0, "eventbus_refreshOrderInfo");
		activity.finish();
	}

}
