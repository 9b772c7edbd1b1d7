package net.brilator.smartcommunity.ui.paycost.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links open inside the web view; images, blocked while loading, are let in once the page has
 * finished.
 */
class GuestAuthWebViewClient extends WebViewClient {

	GuestAuthWebViewClient(GuestAuthWebActivity activity) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
	}
}
