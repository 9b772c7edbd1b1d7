/*
 * Handles WebView downloads in QRWebActivity by logging the request details and passing the URL to
 * another app through an ACTION_VIEW intent, instead of downloading it inside the page.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.lidroid.xutils.util.LogUtils;

class QRWebDownloadListener implements DownloadListener {
    final QRWebActivity activity;

    QRWebDownloadListener(QRWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        LogUtils.i("url=" + url);
        LogUtils.i("userAgent=" + userAgent);
        LogUtils.i("contentDisposition=" + contentDisposition);
        LogUtils.i("mimetype=" + mimetype);
        LogUtils.i("contentLength=" + contentLength);
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app can open the URL, startActivity throws ActivityNotFoundException; it
        // is caught and logged, and nothing is downloaded.
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("no activity handles url=" + url);
        }
    }
}
