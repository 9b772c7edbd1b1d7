/*
 * Shows the result of a scan. The url extra is loaded in a FastWebView when it contains http;
 * otherwise the raw text is shown in a TextView. Back steps through the web history before
 * closing, and onDestroy detaches and destroys the web view.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinelin.library.widget.FastWebView;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.BaseActivity;

public class QRWebActivity extends BaseActivity {
	@ViewInject(R.id.webView)
	FastWebView webView;
	@ViewInject(R.id.progressBar)
	ProgressBar progressBar;
	@ViewInject(R.id.txt_content)
	TextView contentText;

	private String url = "";

	@Override
	public void initViews() {
		setContentView(R.layout.activity_qrweb);
		titleView.setText("扫码");
	}

	@Override
	@SuppressLint("NewApi")
	public void loadData() {
		url = getIntent().getStringExtra("url");
		// Any string containing http anywhere takes the web branch, so https values do too.
		if (url.contains("http")) {
			webView.setVisibility(View.VISIBLE);
			contentText.setVisibility(View.GONE);
			webView.setWebChromeClient(new QRWebChromeClient(this));
			webView.setWebViewClient(new QRWebViewClient(this));
			
			webView.setDownloadListener(new QRWebDownloadListener(this));

			// Removes the JavaScript interface registered under that exact name.
			webView.removeJavascriptInterface("searchBoxJavaBredge_");

			WebSettings settings = webView.getSettings();
			// Network images are blocked while pages load.
			settings.setBlockNetworkImage(true);
			settings.setSupportZoom(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setDomStorageEnabled(true);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.requestFocusFromTouch();
			if(!TextUtils.isEmpty(url))
			webView.loadUrl(url);
		} else {
			// Content that is not a web address, such as a plain code string, is shown as text.
			contentText.setText(url);
			webView.setVisibility(View.GONE);
			contentText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null) {
			// Back navigates inside the page history first, and closes the screen only when there
			// is no history left.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}

		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The view is detached from its parent and cleared before destroy is called, and
			// super.onDestroy runs last.
			final ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.removeAllViews();
			webView.setVisibility(View.GONE);
			webView.destroy();
		}
		super.onDestroy();
	}
}
