/*
 * onCreate reads the extras, sets up the title bar, and configures a WebView with JavaScript, a
 * progress callback and a download handler before loading either the URL or the HTML. The back key
 * walks back through the WebView history before it closes the activity. onDestroy unregisters from
 * AppManager and then destroys the WebView.
 */
package com.brinelin.library.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinelin.library.LayoutIds;
import com.brinelin.library.ViewIds;
import com.brinelin.library.control.AppManager;

/**
 * Shows the page at extra webUrl, or the HTML of extra webContent, under the title webTitle.
 * Extras showTitleBar (default true) and statusBarColor change the frame.
 */
public class WebActivity extends Activity {
	ProgressBar progressBar;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(LayoutIds.activity_web);
		Intent intent = getIntent();
		progressBar = (ProgressBar) findViewById(ViewIds.progressBar1);
		webView = (WebView) findViewById(ViewIds.wv_banner);
		((TextView) findViewById(ViewIds.tv_title)).setText(intent.getStringExtra("webTitle"));
		findViewById(ViewIds.tv_title_back).setOnClickListener(new WebCloseClickListener(this));
		if (!intent.getBooleanExtra("showTitleBar", true)) {
			findViewById(ViewIds.title_layout).setVisibility(View.GONE);
		}
		if (intent.hasExtra("statusBarColor")) {
			// Window.setStatusBarColor exists only from API 21.
			getWindow().setStatusBarColor(intent.getIntExtra("statusBarColor", 0));
		}
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebProgressChromeClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));
		String url = intent.getStringExtra("webUrl");
		// webUrl is used when both extras are set.
		if (url != null) {
			webView.loadUrl(url);
		} else {
			webView.loadDataWithBaseURL(null, intent.getStringExtra("webContent"), "text/html", "UTF-8", null);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		webView.destroy();
		super.onDestroy();
	}
}
