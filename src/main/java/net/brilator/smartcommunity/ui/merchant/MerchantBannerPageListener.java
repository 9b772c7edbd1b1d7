/*
 * Banner adapter for the merchant order screen that opens a zoomable gallery when an image is
 * tapped. The gallery is shown only when the activity has image paths. The popup is built once,
 * stored in activity.requestHandle and reused on later taps.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import net.brilator.smartcommunity.adapter.ShoppImageAdapter;

class MerchantBannerPageListener extends ShoppImageAdapter {

    final MerchantOrderActivity activity;

    MerchantBannerPageListener(MerchantOrderActivity activity, Context context, int[] images){
        super(context, images);
        this.activity = activity;
    }

    @Override
    public void onImageSelected(int position) {
        if (activity.imagePaths != null && activity.imagePaths.size() > 0) {
            if (activity.requestHandle == null) {
                activity.requestHandle = new ZoomPopup(activity, activity.imagePaths);
            }
            // Positions can exceed the image count, so the modulo maps them back. For example,
            // position 7 with 3 images opens image 1.
            activity.requestHandle.setInitialPosition(position % activity.imageAdapter.getCount());
            activity.requestHandle.show(activity.getWindow().getDecorView());
        }
    }
}
