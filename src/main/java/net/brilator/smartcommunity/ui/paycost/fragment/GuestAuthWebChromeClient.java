/*
 * Chrome client for the guest web page that turns page titles and JavaScript alerts into toasts on
 * the owning activity.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brinelin.library.common.ActivityHelper;

class GuestAuthWebChromeClient extends WebChromeClient {
	final GuestAuthWebActivity activity;

	GuestAuthWebChromeClient(GuestAuthWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		ActivityHelper.showToast(activity,
				"/storage/emulated/0/smartCommunity/owners/qrcode/qrcode.jpg");
		activity.showToast(url + "" + message);
		// Returning the default result lets the web view show its own alert dialog in addition to
		// the toasts.
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.showToast(title);
		super.onReceivedTitle(view, title);
	}
}
