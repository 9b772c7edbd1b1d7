/*
 * Download listener for the guest auth web view that passes each download URL on to another app.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link to whatever app views it.
 */
class GuestAuthDownloadListener implements DownloadListener {
	final GuestAuthWebActivity activity;

	GuestAuthDownloadListener(GuestAuthWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// Only the URL is used. The web view downloads nothing itself; the system picks an app for
		// ACTION_VIEW on the URL.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
