/*
 * Runs one version request for UpdateManager through BaseTask. The request is a blocking POST
 * whose body is built, and whose answer is parsed, by UpdateManager's static request handler. A
 * loading dialog and an error toast appear only when the check is not silent.
 */
package com.brinelin.library.ui.update;

import com.brinelin.library.StringIds;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.brinelin.library.control.BaseTask;
import com.brinelin.library.model.AppVersionBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class VersionCheckTask extends BaseTask<AppVersionBean, String> {
	final UpdateManager manager;
	final boolean silent;
	final boolean prompt;
	final VersionCheckListener listener;

	VersionCheckTask(UpdateManager manager, boolean silent, boolean prompt, VersionCheckListener listener) {
		this.manager = manager;
		this.silent = silent;
		this.prompt = prompt;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		if (!silent) {
			ActivityHelper.showLoading(manager.context);
		}
	}

	@Override
	public AppVersionBean doInBackground(String url) throws Exception {
		// requestHandler must already be set by UpdateManager.check.
		String json = new HttpUtils().sendSync(HttpRequest.HttpMethod.POST, url,
				UpdateManager.requestHandler.buildRequestParams()).readString();
		return UpdateManager.requestHandler.parseVersion(json);
	}

	@Override
	public void onError(AppException e) {
		// A failed check never reaches the listener or onVersionChecked.
		if (!silent) {
			ActivityHelper.dismissLoading();
			ActivityHelper.showToast(manager.context, StringIds.error_version_getNew_fail);
		}
	}

	@Override
	public void onSuccess(AppVersionBean version) {
		if (!silent) {
			ActivityHelper.dismissLoading();
		}
		manager.onVersionChecked(version, silent, prompt, listener);
	}
}
