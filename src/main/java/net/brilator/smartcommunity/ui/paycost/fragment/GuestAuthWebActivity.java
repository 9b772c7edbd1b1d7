/*
 * Activity that shows an HTML page bundled in the app's assets inside a web view with JavaScript,
 * script-opened windows and DOM storage enabled, while network images are blocked. Page
 * navigation, downloads and JavaScript dialogs go to the GuestAuth helper classes, and each helper
 * keeps a reference back to this activity.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.brinelin.library.widget.FastWebView;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.BaseActivity;

public class GuestAuthWebActivity extends BaseActivity {

	@ViewInject(R.id.webView)
	FastWebView webView;

	/**
	 * Loaded only once, as the last step of initViews, after every web view setting and listener
	 * is in place.
	 */
	private String indexUrl = "file:///android_asset/index1.html";
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initViews() {
		setContentView(R.layout.activity_qrweb);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		webView.getSettings().setDomStorageEnabled(true);// 开启DOM缓存

		webView.getSettings().setBlockNetworkImage(true);// 阻止网络图片加载
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocusFromTouch();

		webView.setWebViewClient(new GuestAuthWebViewClient(this));
		//设置下载监听器；
		webView.setDownloadListener(new GuestAuthDownloadListener(this));

		//设置弹窗监听器
		webView.setWebChromeClient(new GuestAuthWebChromeClient(this));

		// 设置加载的网页地址
		webView.loadUrl(indexUrl);
	}

}
