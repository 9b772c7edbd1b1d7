/*
 * Handles the login request for LoginActivity. On success it records the user id and name in
 * MyApplication and copies the ownerFlag, flag and userIcon fields into both the user cache and
 * the application. It then saves the name to the account history, sets the push alias and posts a
 * community-refresh event. Finally it opens MainActivity as a new task and finishes the login
 * screen. The loading indicator stays up through this whole path.
 */
package net.brilator.smartcommunity.ui.login;

import android.content.Intent;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.brinelin.library.control.AppManager;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.receiver.PushTagAliasManager;
import net.brilator.smartcommunity.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class LoginCallback extends ResultCallback {

	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ActivityHelper.showLoading(activity, R.string.login_loading);
	}

	@Override
	public void onError(AppException error) {
		super.dismissLoading();
		String message = resolveMessage(error,
				activity.getString(R.string.error_login));
		JsonUtils.handleError(getCode(), message);
	}

	@Override
	public void onSuccess(Object result) throws JSONException {
		onLoginSuccess((String) result);
	}

	@Override
	public void dismissLoading() {

	}

	public void onLoginSuccess(String jsonStr) throws JSONException {
		MyApplication.setUserId(activity.userName);
		// Uses the name typed into the activity. The server's userName field only feeds
		// MyApplication.setUserName.
		JsonUtils.resetNotifyCacheIfChanged(activity, this.activity.userName);
		JSONObject jsonObject = new JSONObject(jsonStr);
		if (jsonObject.has("userName"))
			MyApplication.setUserName(jsonObject.getString("userName"));
		int ownerFlag;
		int userType;
		// A missing flag field leaves the earlier cached and application values in place rather
		// than clearing them.
		if (jsonObject.has("ownerFlag")) {
			ownerFlag = jsonObject.getInt("ownerFlag");
			activity.userCache.putValue("ownerFlag", ownerFlag);
			MyApplication.setOwnerFlag(ownerFlag);
		}
		if (jsonObject.has("flag")) {
			userType = jsonObject.getInt("flag");
			activity.userCache.putValue("isFlag", userType);
			MyApplication.setIsFlag(userType);
		}
		String userIcon;
		// A missing userIcon is stored as an empty string, which overwrites any earlier user's
		// icon.
		if (jsonObject.has("userIcon"))
			userIcon = jsonObject.getString("userIcon");
		else
			userIcon = "";
		activity.userCache.putValue("userIcon", userIcon);
		activity.userCache.saveHistoryUser(activity.userName);
		PushTagAliasManager.getInstance(activity).setAlias(activity.userName);
		EventBus.getDefault().post(Integer.valueOf(0),
				"eventbus_refreshCommunityInfo");
		activity.hideHistory();
		Intent intent = new Intent(activity, MainActivity.class);
		// CLEAR_TASK together with NEW_TASK removes the task's existing activities, so going back
		// from MainActivity cannot return to the login screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		super.dismissLoading();
		AppManager.getInstance().finishActivity(LoginActivity.class);
		activity.finish();

	}

}
