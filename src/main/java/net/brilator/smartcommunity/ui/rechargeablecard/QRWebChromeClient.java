/*
 * Mirrors a WebView's load progress onto QRWebActivity's progress bar and hides the bar once
 * progress reaches 100.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lidroid.xutils.util.LogUtils;

class QRWebChromeClient extends WebChromeClient {
    final QRWebActivity activity;

    QRWebChromeClient(QRWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtils.i("Progress:" + newProgress);
        activity.progressBar.setProgress(newProgress);
        // Any value below 100 shows the bar again, for example when a new page starts loading.
        activity.progressBar.setVisibility(newProgress == 100 ? View.GONE
                : View.VISIBLE);
    }
}
