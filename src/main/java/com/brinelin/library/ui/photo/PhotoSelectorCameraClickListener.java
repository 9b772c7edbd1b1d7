/*
 * Grid item listener for the photo selector. It opens the camera only when the tapped cell is the
 * first one and its view carries the camera cell id; all other cells are ignored here.
 */
package com.brinelin.library.ui.photo;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.ViewIds;

class PhotoSelectorCameraClickListener implements AdapterView.OnItemClickListener {
    final PhotoSelectorActivity activity;

    PhotoSelectorCameraClickListener(PhotoSelectorActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0 && view.getId() == ViewIds.tv_camera_vc) {
            activity.openCamera();
        }
    }
}
