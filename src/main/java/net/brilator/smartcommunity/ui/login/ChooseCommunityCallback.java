/*
 * Handles the community-list request for ChooseCommunityActivity. It shows a loading indicator on
 * start and reports failures through JsonUtils.handleError, with a load-failure string as the
 * fallback message. On success it parses the JSON into the activity's communities list and then
 * binds or clears the activity's list adapter.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CommunityAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ChooseCommunityCallback extends ResultCallback {

	final ChooseCommunityActivity activity;

	ChooseCommunityCallback(ChooseCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(this.activity);
	}

	@Override
	public void onError(AppException error) {
		String message = resolveMessage(error,
				activity.getString(R.string.error_load_fail));
		JsonUtils.handleError(getCode(), message);
	}

	@Override
	public void onSuccess(Object result) {
		loadCommunities((String) result);
	}

	public void loadCommunities(final String jsonStr) {
		LogUtils.i("ssssssssssssssss--->" + jsonStr);
		// The TypeToken subclass carries the List<ChooseCommunityInfo> element type to the parser,
		// and the raw ArrayList cast expects the parser to return an ArrayList.
		activity.communities = (ArrayList) JsonUtils.fromJsonType(jsonStr,
				new CommunityListType(this).getType());
		// A non-empty result replaces the adapter. An empty or null result keeps the old adapter
		// but empties it, so earlier communities disappear from the list. If there is no adapter
		// yet, nothing changes.
		if (activity.communities != null && activity.communities.size() > 0) {
			activity.helper = new CommunityAdapter(activity,
					activity.communities);
			activity.communityList.setAdapter(activity.helper);
		} else if (activity.helper != null) {
			activity.helper.clear();
			activity.helper.notifyDataSetChanged();
		}
	}

}
