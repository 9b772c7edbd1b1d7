/*
 * Gallery adapter used when reply photos exist; its list is the customer photos followed by the
 * reply photos, each shown unchanged at a fixed square size.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;
import android.widget.ImageView;

import com.brinelin.library.adapter.ImageUrlAdapter;
import com.brinelin.library.widget.ImageLayoutParams;

import java.util.List;

class ServiceOrderReplyPhotoAdapter extends ImageUrlAdapter {
    final ServiceOrderDetailRequestCallback owner;
    final ImageLayoutParams imageSize;

    ServiceOrderReplyPhotoAdapter(ServiceOrderDetailRequestCallback serviceOrderDetailRequestCallback, Context context, List list, ImageLayoutParams imageSize) {
        super(context, list);
        this.owner = serviceOrderDetailRequestCallback;
        this.imageSize = imageSize;
    }

    @Override
    public String toDisplayUrl(String param) {
        // The URLs come straight from the split order fields and are displayed as they are.
        return param;
    }

    @Override
    public void applyLayoutParams(ImageView imageView) {
        imageView.setLayoutParams(imageSize);
        // The 10-pixel right padding keeps a gap between neighbouring thumbnails.
        imageView.setPadding(0, 0, 10, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

}
