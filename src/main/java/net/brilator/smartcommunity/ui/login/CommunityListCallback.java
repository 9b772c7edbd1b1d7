/*
 * Loads search results for the community picker: it shows loading on start, reports failures with
 * a load-fail message, and on success parses the response string into the activity's community
 * list. A non-empty result replaces the list adapter with a new one over the parsed list.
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
import net.brilator.smartcommunity.model.ChooseCommunityInfo;

class CommunityListCallback extends ResultCallback<String> {

	final ChooseCommunityActivity activity;

	CommunityListCallback(ChooseCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException ex) {
		JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_load_fail)));
	}

	@Override
	public void onSuccess(String data) {
		handleCommunityData(data);
	}

	public void handleCommunityData(String data) {
		LogUtils.i("ssssssssssssssss--->" + data);
		// Parses the raw data argument as a JSON array, whereas the city callback reads the "data"
		// object from getJson(); CommunitySearchListToken supplies the list type.
		activity.communities = (ArrayList<ChooseCommunityInfo>) JsonUtils.fromJsonType(data, new CommunitySearchListToken(this).getType());
		if (activity.communities != null && activity.communities.size() > 0) {
			activity.helper = new CommunityAdapter(activity, activity.communities);
			activity.communityList.setAdapter(activity.helper);
		} else if (activity.helper != null) {
			// On an empty or unparsed result this clears the existing adapter, if there is one.
			activity.helper.clear();
			activity.helper.notifyDataSetChanged();
		}
	}
}
