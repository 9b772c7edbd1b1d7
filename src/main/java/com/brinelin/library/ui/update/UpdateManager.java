/*
 * Keeps one shared UpdateManager that fetches the latest version record through VersionCheckTask,
 * stores it and compares its versionCode with the installed app's. check must run first, because
 * it stores the URL and request handler in static fields that later checkVersion calls and the
 * task read; a check with no URL does nothing. The result comes back to onVersionChecked, which
 * tells the listener and then either shows an up-to-date toast unless silent, or offers the newer
 * version in a dialog. The dialog's update-now button queues the package with the system
 * DownloadManager.
 */
package com.brinelin.library.ui.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.brinelin.library.StringIds;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppInfo;
import com.brinelin.library.control.AppManager;
import com.brinelin.library.model.AppVersionBean;
import com.brinelin.library.widget.ConfirmDialog;

/**
 * Asks the backend for the latest version; when it is newer, offers to download it.
 */
public class UpdateManager implements View.OnClickListener {
	private static UpdateManager instance;
	private static String checkUrl;
	static UpdateRequestHandler requestHandler;
	Context context;
	private AppVersionBean versionInfo;
	private ConfirmDialog dialog;

	/** Keeps the URL and request of later checks and checks once, silently */
	public static void check(String url, UpdateRequestHandler handler) {
		checkUrl = url;
		requestHandler = handler;
		getInstance(AppManager.getInstance().getApplication()).checkVersion(true, false, null);
	}

	public static UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager();
		}
		// The context is replaced on every call, so toasts and dialogs use whichever context was
		// passed last.
		instance.context = context;
		return instance;
	}

	public AppVersionBean getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(AppVersionBean versionInfo) {
		this.versionInfo = versionInfo;
	}

	public boolean isNewVersion() {
		// With no version fetched yet, the result is false.
		return versionInfo != null && versionInfo.versionCode > AppInfo.getVersionCode(context);
	}

	/**
	 * silent: no loading dialog, error or up-to-date toast; prompt: offer a newer version in a
	 * dialog.
	 */
	public void checkVersion(boolean silent, boolean prompt, VersionCheckListener listener) {
		// Without a URL from check, no task runs and the listener is never called.
		if (checkUrl != null) {
			new VersionCheckTask(this, silent, prompt, listener).execute(checkUrl);
		}
	}

	void onVersionChecked(AppVersionBean version, boolean silent, boolean prompt, VersionCheckListener listener) {
		versionInfo = version;
		// A null version counts as latest, so the dialog branch never reads its description.
		boolean latest = !isNewVersion();
		if (listener != null) {
			listener.onVersionChecked(version, latest);
		}
		if (latest) {
			if (!silent) {
				ActivityHelper.showToast(context, StringIds.version_isNew);
			}
		} else if (prompt && context instanceof Activity && !((Activity) context).isFinishing()
				&& (dialog == null || !dialog.isShowing())) {
			dialog = ActivityHelper.showDialog(context, context.getString(StringIds.version_new_update),
					TextUtils.isEmpty(version.description) ? context.getString(StringIds.version_new_tips)
							: version.description, null, context.getString(StringIds.update_laster), this,
					context.getString(StringIds.update_now));
		}
	}

	/** Update now: the system downloads the package and shows the progress as a notification */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionInfo.downloadUrl));
		request.setTitle(context.getString(StringIds.app_name));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The package is saved as update.apk in this app's external Downloads folder.
		request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		ActivityHelper.showToast(context, StringIds.downloading_inBackground);
	}
}
