/*
 * Handles a tap on a photo cell's check box. If the adapter has a SelectListener, shouldCheck
 * decides for the photo at the captured position. When it approves, applyCheckState stores the new
 * state, tints the image and notifies the listener. Otherwise the box's state, which was just
 * toggled, is flipped back and the tint is cleared.
 */
package com.brinelin.library.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brinelin.library.model.PhotoModel;

/**
 * Click Listener for the check box
 */
class PhotoCheckListener implements View.OnClickListener {

    final PhotoGridAdapter adapter;
    final int position;
    final ImageView imageView;

    PhotoCheckListener(PhotoGridAdapter adapter, int position, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            CheckBox cb = (CheckBox) v;
            PhotoModel photo = adapter.getPhoto(position);
            if (adapter.listener.shouldCheck(photo, cb)) {
                adapter.applyCheckState(cb, photo, imageView, position);
            } else {
                cb.setChecked(!cb.isChecked());
                imageView.clearColorFilter();
            }
        }
    }
}
