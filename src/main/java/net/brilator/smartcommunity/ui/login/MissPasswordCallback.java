/*
 * Callback for the request submitted from MissPasswordActivity. It shows loading on start and
 * reports failures through JsonUtils.handleError with a commit-failure fallback message. On
 * success it logs the raw response and reruns the activity's title bar setup, without parsing the
 * body.
 */
package net.brilator.smartcommunity.ui.login;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class MissPasswordCallback extends ResultCallback {
	final MissPasswordActivity activity;

	MissPasswordCallback(MissPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ActivityHelper.showLoading(this.activity);
	}

	@Override
	public void onError(AppException error) {
		String message = resolveMessage(error,
				activity.getString(R.string.error_commit_fail));
		JsonUtils.handleError(getCode(), message);
	}

	@Override
	public void onSuccess(Object result) {
		onPasswordCommitted((String) result);
	}

	public void onPasswordCommitted(String jsonStr) {
		LogUtils.i("cccccccccccccccccc-->" + jsonStr);
		activity.initTitleBar();
	}

}
