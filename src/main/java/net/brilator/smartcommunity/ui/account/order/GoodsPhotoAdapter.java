/*
 * Adapts a list of product photo URLs for the order detail photo strip. URLs are passed through
 * unchanged, and every image view gets the same fixed size, a right-side gap and centered scaling.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;
import android.widget.ImageView;

import com.brinelin.library.adapter.ImageUrlAdapter;
import com.brinelin.library.widget.ImageLayoutParams;

import java.util.List;

class GoodsPhotoAdapter extends ImageUrlAdapter {

    final ShoppOrderDetailCallback callback;
    final ImageLayoutParams imageSize;

    GoodsPhotoAdapter(ShoppOrderDetailCallback callbackt, Context context, List list, ImageLayoutParams imageSizet) {
        super(context, list);
        this.callback = callbackt;
        this.imageSize = imageSizet;
    }

    @Override
    public String toDisplayUrl(String url) {
        // URLs from the order are used exactly as received, with no prefix or rewriting.
        return url;
    }

    @Override
    public void applyLayoutParams(ImageView imageView) {
        // The same ImageLayoutParams instance is shared by every item. It is the square size that
        // ShoppOrderDetailCallback computes.
        imageView.setLayoutParams(this.imageSize);
        // The 10 px right padding is the only spacing between neighbouring photos.
        imageView.setPadding(0, 0, 10, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
