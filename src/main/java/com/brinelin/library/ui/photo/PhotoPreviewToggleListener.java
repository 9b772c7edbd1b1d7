/*
 * Flips the preview's title bar between hidden and shown on each page tap. The window is full
 * screen exactly while the title is hidden, and titleHidden is kept in step with the view.
 */
package com.brinelin.library.ui.photo;

import android.view.View;

class PhotoPreviewToggleListener implements View.OnClickListener {
    final PhotoPreviewActivity activity;

    PhotoPreviewToggleListener(PhotoPreviewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        if (!activity.titleHidden){
            activity.titleLayout.setVisibility(View.GONE);
            activity.titleHidden = true;
        }else {
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.titleHidden = false;
        }
        activity.setFullScreen(activity.titleHidden);
    }
}
