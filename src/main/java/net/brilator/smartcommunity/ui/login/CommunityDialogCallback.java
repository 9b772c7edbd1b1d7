/*
 * Finishes the community-binding step: on start it shows loading, on failure it dismisses the
 * popup and reports the error, and on success it dismisses the popup and leaves the screen.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.MainActivity;

class CommunityDialogCallback extends ResultCallback<String> {
	
	final ChooseCommunityActivity activity;

	CommunityDialogCallback(ChooseCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException ex) {
		activity.popupWindow.dismiss();
		JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_load_fail)));
	}

	@Override
	public void onSuccess(String data) {
		handleResult(data);
	}

	public void handleResult(String data) {
		activity.popupWindow.dismiss();
		// A "setIndex" of 0, also the default when unset, opens MainActivity; any other value is
		// reset to 0 and the caller gets result 1001 instead.
		if (activity.userCache.getInt("setIndex", 0) == 0) {
			ActivityHelper.startActivity(activity, MainActivity.class);
		} else {
			activity.userCache.putValue("setIndex", Integer.valueOf(0));
			activity.setResult(1001);
		}
		activity.finish();
	}
}
