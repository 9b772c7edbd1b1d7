/*
 * Builds the shop category list on ShoppMainActivity from the listCategory array of the response
 * object, then starts the goods flow. Each array entry becomes a ShoppTypeInfo, with cateId and
 * cateName copied only when present. The list is created lazily and appended to. The adapter is
 * then installed, the first row selected and its cateId stored before initTitleBar runs.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.control.AppException;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ShoppTypeAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShoppMainCategoryCallback extends ResultCallback {

	final ShoppMainActivity activity;

	ShoppMainCategoryCallback(ShoppMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(),
				resolveMessage(exception, activity.getString(R.string.error_shopp_type_fail)));
	}

	@Override
	public void onSuccess(Object t) throws JSONException {

		String response = (String) t;

		parseCategories(response);
	}

	public void parseCategories(String response) throws JSONException {
		JSONObject object = new JSONObject(response);

		if (object.has("listCategory")) {
			JSONArray categories = object.getJSONArray("listCategory");
			int length = categories.length();
			for (int i = 0; i < length; i++) {
				// The list is created inside the loop, so an empty array leaves categoryList as it
				// was, possibly null; an existing list is appended to rather than cleared.
				if (activity.categoryList == null) {
					activity.categoryList = new ArrayList<ShoppTypeInfo>();
				}
				JSONObject item = categories.getJSONObject(i);
				ShoppTypeInfo info = new ShoppTypeInfo();

				if (item.has("cateId")) {
					info.cateId = item.getString("cateId");
				}

				if (item.has("cateName")) {
					info.cateName = item.getString("cateName");
				}

				activity.categoryList.add(info);
			}

			if (activity.categoryList != null && activity.categoryList.size() > 0) {
				activity.typeAdapter = new ShoppTypeAdapter(activity, activity.categoryList);
				activity.typeListView.setAdapter(activity.typeAdapter);
				activity.typeListView.setSelection(0);
				// Default the current category to the first row before initTitleBar, as the click
				// listener does when a row is picked.
				activity.cateId = ((ShoppTypeInfo) activity.categoryList.get(0)).cateId;

				activity.initTitleBar();
			}
		}
	}
}
