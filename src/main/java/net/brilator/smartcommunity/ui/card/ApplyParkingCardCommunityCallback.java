/*
 * Loads the community list for the parking-card screen. A loading indicator shows at start. The
 * JSON reply is parsed into the activity's communities, and the title bar is set up only when that
 * gives a list. On failure the code is reported with a community-list fallback message.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ApplyParkingCardCommunityCallback extends ResultCallback {
	final ApplyParkingCardActivity activity;
	
	ApplyParkingCardCommunityCallback(ApplyParkingCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}
	
	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_get_community_list)));
	}
	
	@Override
	public void onSuccess(Object response) {
		handleCommunities((String) response);
	}
	
	public void handleCommunities(String response) {
		activity.communities = JsonUtils.fromJsonType(response, new ApplyParkingCardCommunityListType(this).getType());
		// After a null parse, initTitleBar is not called.
		if (activity.communities != null) {
			activity.initTitleBar();
		}
	}
}
