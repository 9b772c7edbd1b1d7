/*
 * Handles the result of loading the user's parking card list. It shows the blocking loading
 * indicator unless a pull gesture started the request, and reports failures with a fallback
 * message. On success it rebuilds the activity's communities and pushes them into the community
 * adapter. dismissLoading ends both pull animations.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;

class ParkingCardListCallback extends ResultCallback {

	private final ParkingCardListActivity activity;

	ParkingCardListCallback(final ParkingCardListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		if (!activity.refreshListView.isPullRefreshing() && !activity.refreshListView.isPullLoading()) {
			ActivityHelper.showLoading(activity);
		}
	}
	
	@Override
	public void onError(AppException e) {
		JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_parkingCard_list_fail)));
	}
	
	@Override
	public void onSuccess(Object result) throws JSONException {
		String json = (String) result;
		handleCardList(json);
	}
	
	@Override
	public void dismissLoading() {
		super.dismissLoading();
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
	}
	
	public void handleCardList(String json) throws JSONException {
		// The current communities list is passed to parseCommunityList along with getJson(), and
		// the returned list replaces the field before the adapter is reset with it.
		activity.communities = JsonUtils.parseCommunityList(getJson(), activity.communities);
		activity.communityAdapter.setData(activity.communities);
	}
}
