/*
 * Gallery adapter for the reply's photos, matching the complaint-photo adapter. Each item is
 * already a full URL and is returned unchanged, and each image view gets the shared square layout
 * params, a 10-pixel right gap and fit-center scaling.
 */
package net.brilator.smartcommunity.ui.complain;

import android.content.Context;
import android.widget.ImageView;

import com.brinelin.library.adapter.ImageUrlAdapter;
import com.brinelin.library.widget.ImageLayoutParams;

import java.util.List;

class ComplainReplyPhotoAdapter<T> extends ImageUrlAdapter {
    final ComplainDetailActivity activity;
    final ImageLayoutParams layoutParams3;

    ComplainReplyPhotoAdapter(ComplainDetailActivity complainDetailActivity,
                              Context context, List list, ImageLayoutParams layoutParams) {
        super(context, list);
        activity = complainDetailActivity;
        layoutParams3 = layoutParams;
    }

    @Override
    public String toDisplayUrl(String t) {
        return (String) t;
    }

    @Override
    public void applyLayoutParams(ImageView imageView) {
        imageView.setLayoutParams(layoutParams3);
        // Right padding only, which keeps a gap between neighbouring thumbnails.
        imageView.setPadding(0, 0, 10, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
