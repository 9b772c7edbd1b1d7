/*
 * Handles the city-list response for the city picker: it shows loading when the request starts,
 * reports failures with a load-fail message, and on success fills the activity's hot-city grid and
 * city list. The parsed body comes from getJson() of the base callback; the data argument is only
 * logged.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CommunityAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ChooseCommunityInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListCallback extends ResultCallback<String> {
	final ChooseCityActivity activity;

	CityListCallback(ChooseCityActivity activity) {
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
	public void onSuccess(String data) throws JSONException {
		handleCityData(data);
	}
	
	public void handleCityData(String data) throws JSONException {
		LogUtils.i("ssssssssssssssss--->" + data);
		// A missing body, or one without "data", leaves both views untouched.
		JSONObject obj = getJson();
		if (obj != null && obj.has("data")) {
			JSONObject map = obj.getJSONObject("data");
			JSONArray hotCity = map.has("hotCity") ? map.getJSONArray("hotCity") : null;
			if (hotCity != null) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0, j = hotCity.length(); i < j; i++) {
					// Joining with commas and splitting again gives one string per entry, e.g.
					// ["A","B"] → "A,B," → {"A","B"}; split drops the trailing empty piece, but an
					// empty array yields one empty string.
					sb.append(hotCity.get(i).toString() + ",");
				}
				String[] cities = sb.toString().split(",");
				// A quarter of the screen width, e.g. 1080 px → 270, passed as the adapter's last
				// argument.
				int i = MyApplication.screenWidth / 4;
				activity.cityGrid.setAdapter(activity.adapter = new CityGridAdapter(this, activity, cities, i));
			}
			if (map.has("city")) {
				JSONArray resultList = map.getJSONArray("city");
				if (resultList != null && resultList.length() > 0) {
					activity.communities = (ArrayList<ChooseCommunityInfo>) JsonUtils.fromJsonType(resultList.toString(), new CommunityListToken(this).getType());
					// An unparsed list keeps the adapter that was already set.
					if (activity.communities != null && activity.communities.size() > 0) {
						activity.helper = new CommunityAdapter(activity, activity.communities);
						activity.cityListView.setAdapter(activity.helper);
					}
				} else if (activity.helper != null) {
					// An empty "city" array clears the adapter an earlier response set; with no
					// earlier adapter nothing happens.
					activity.helper.clear();
					activity.helper.notifyDataSetChanged();
				}
			}
		}
	}

}
