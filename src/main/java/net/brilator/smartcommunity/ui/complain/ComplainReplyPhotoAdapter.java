package net.brilator.smartcommunity.ui.complain;

import android.content.Context;
import android.widget.ImageView;

import com.brinelin.library.adapter.ImageUrlAdapter;
import com.brinelin.library.widget.ImageLayoutParams;

import java.util.List;

class ComplainReplyPhotoAdapter<T> extends ImageUrlAdapter<T> {
    final ComplainDetailActivity activity;
    final ImageLayoutParams layoutParams3;

    ComplainReplyPhotoAdapter(ComplainDetailActivity complainDetailActivity,
                              Context context, List<T> list, ImageLayoutParams layoutParams) {
        super(context, list);
        activity = complainDetailActivity;
        layoutParams3 = layoutParams;
    }

    @Override
    public String toDisplayUrl(T t) {
        return (String) t;
    }

    @Override
    public void applyLayoutParams(ImageView imageView) {
        imageView.setLayoutParams(layoutParams3);
        imageView.setPadding(0, 0, 10, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
