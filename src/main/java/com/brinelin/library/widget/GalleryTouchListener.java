/*
 * Handles only touches with two or more pointers while the selected view is a ZoomImageView,
 * scaling by the ratio of the current finger distance to the starting one. Other touches return
 * false, so the gallery gets them.
 */
package com.brinelin.library.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two fingers zoom the selected image of a PicGallery; one finger goes on to the gallery.
 */
class GalleryTouchListener implements View.OnTouchListener {
	final PicGallery gallery;
	float startDistance;
	float startScale;

	GalleryTouchListener(PicGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View view = gallery.getSelectedView();
		if (!(view instanceof ZoomImageView) || event.getPointerCount() < 2)
			return false;
		ZoomImageView image = (ZoomImageView) view;
		// Distance between the first two pointers.
		float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
			startDistance = distance;
			startScale = image.getScale();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 10) {
			image.zoomToCenter(startScale * distance / startDistance);
		}
		return true;
	}
}
