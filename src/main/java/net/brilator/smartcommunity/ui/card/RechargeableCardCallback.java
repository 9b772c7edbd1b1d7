/*
 * Loads the rechargeable card's details. Loading shows unless a pull-down refresh already shows
 * progress. The JSON reply is parsed into a RechargeableCard, stored for the whole application and
 * its total amount is shown. Both pull indicators close when loading ends. Failures report the
 * code with a card-info fallback message.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.RechargeableCard;

class RechargeableCardCallback extends ResultCallback {
	final RechargeableCardActivity activity;

	RechargeableCardCallback(RechargeableCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		// Only pull-down progress is checked, since the refresh listener does nothing on pull-up.
		if (!activity.refreshLayout.isPullRefreshing()) {
			ActivityHelper.showLoading(activity);
		}
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_getRechargeableCard_Info_fail)));
	}

	@Override
	public void onSuccess(Object response) {
		handleCard((String) response);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		activity.refreshLayout.onPullDownRefreshComplete();
		activity.refreshLayout.onPullUpRefreshComplete();
	}

	public void handleCard(String response) {
		activity.card = JsonUtils.fromJson(response, RechargeableCard.class);
		// After a null parse, activity.card becomes null, but the application-wide card and the
		// shown amount keep their last values.
		if (activity.card != null) {
			MyApplication.setRechargeableCard(activity.card);
			activity.totalAmountText.setText(activity.getString(R.string.rechargeable_totalAmt_format, activity.card.totalAmt));
		}
	}
}
