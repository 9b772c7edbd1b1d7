/*
 * Download hook for the WebView in WebActivity. It does not download anything itself; it logs the
 * request details and hands the URL to whichever app handles a view intent for it.
 */
package com.brinelin.library.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.lidroid.xutils.util.LogUtils;

class WebDownloadListener implements DownloadListener
{
    final WebActivity activity;

    WebDownloadListener(WebActivity a)
    {
        super();
        this.activity = a;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength)
    {
        LogUtils.i("url=" + url);
        LogUtils.i("userAgent=" + userAgent);
        LogUtils.i("contentDisposition=" + contentDisposition);
        LogUtils.i("mimetype=" + mimetype);
        LogUtils.i("contentLength=" + contentLength);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app can open the URL, startActivity throws; the error is only logged and
        // the request is dropped without telling the user.
        try
        {
            this.activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            LogUtils.e("no activity handles url=" + url);
        }
    }

}
