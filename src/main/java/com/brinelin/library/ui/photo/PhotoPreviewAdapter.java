/*
 * Binds each page of the preview pager to a GestureImageView and loads its image through
 * ImageLoaderManager with a fade-in.
 */
package com.brinelin.library.ui.photo;

import android.content.Context;

import com.brinelin.library.ViewIds;
import com.brinelin.library.common.ImageLoaderManager;
import com.polites.GestureImageView;

import java.util.List;

class PhotoPreviewAdapter extends com.a.a.a<String> {
    final PhotoPreviewActivity activity;

    PhotoPreviewAdapter(PhotoPreviewActivity a, Context context, int layoutResId,
                        List<String> data) {
        super(context, layoutResId, data);
        this.activity = a;
    }

    @Override
    protected void a(com.a.a.b helper, String item) {
        int position = helper.b();
        GestureImageView imageView = (GestureImageView) helper.a(ViewIds.iv_image);
        ImageLoaderManager.getInstance().display((activity.filePathMode?"file://":"")+a(position), imageView,
                new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(1));
        imageView.setTag(position);
        imageView.setOnClickListener(activity.pageClickListener);
    }
}
