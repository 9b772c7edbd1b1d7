/*
 * When the popup is dismissed, resets the activity window's alpha to 1.0, which is full opacity.
 */
package com.brinelin.library.ui.photo;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PhotoSelectorPopupDismissListener implements PopupWindow.OnDismissListener {
    final PhotoSelectorActivity activity;

    PhotoSelectorPopupDismissListener(PhotoSelectorActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        activity.getWindow().setAttributes(lp);
    }
}
