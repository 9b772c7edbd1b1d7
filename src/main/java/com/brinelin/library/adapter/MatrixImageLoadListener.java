/*
 * Listens for image loads in the pager's zoomable views. On a successful load it switches the view
 * to MATRIX scaling; start, failure and cancel leave the CENTER scale type set by
 * ImagePagerAdapter.
 */
package com.brinelin.library.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brinelin.library.widget.ZoomImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MatrixImageLoadListener implements ImageLoadingListener {

    final ImagePagerAdapter adapter;

    MatrixImageLoadListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The cast relies on this listener only being attached to ZoomImageView targets, as
     * ImagePagerAdapter does.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ZoomImageView) view).setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
