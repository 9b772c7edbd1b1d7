/*
 * Handles the user-name update response: it shows loading on start, reports failures with a
 * load-fail message, and on success stores the returned name in MyApplication and closes the edit
 * screen.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateUserNameCallback extends ResultCallback<String> {
	final UpUserNameActivity activity;
	
	UpdateUserNameCallback(UpUserNameActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException ex) {
		JsonUtils.handleError(getCode(),resolveMessage(ex,activity.getString(R.string.error_load_fail)));
	}


	@Override
	public void onSuccess(String data) throws JSONException {
		JSONObject obj = getJson();
		// Without a "data" object nothing is stored and the screen stays open; a missing
		// "userName" key stores an empty string.
		if (obj !=null && obj.has("data")) {
			JSONObject map = obj.getJSONObject("data");
			String userName = map.has("userName") ? map.getString("userName") : "";
			MyApplication.setUserName(userName);
			activity.finish();
		}
	}
}
