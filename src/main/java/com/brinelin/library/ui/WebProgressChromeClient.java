/*
 * Mirrors the WebView's page load progress into WebActivity's progress bar and logs each step.
 */
package com.brinelin.library.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lidroid.xutils.util.LogUtils;

class WebProgressChromeClient extends WebChromeClient
{
    final WebActivity activity;

    WebProgressChromeClient(WebActivity a)
    {
        super();
        this.activity = a;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        LogUtils.i("Progress:" + newProgress);
        this.activity.progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100, and the bar is hidden only at exactly 100, so a value such
        // as 99 keeps it shown.
        this.activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }
}
