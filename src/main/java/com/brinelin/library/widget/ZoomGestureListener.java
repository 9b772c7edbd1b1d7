/*
 * Gesture handling for the ZoomPopup gallery: a double tap toggles the selected ZoomImageView
 * between its minimum and maximum zoom.
 */
package com.brinelin.library.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ZoomGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	final ZoomPopup popup;

	protected ZoomGestureListener(ZoomPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		View view = this.popup.gallery.getSelectedView();
		if ((view instanceof ZoomImageView)) {
			ZoomImageView zoomImageView = (ZoomImageView) view;
			// Any scale above the minimum zooms out to the minimum; at the minimum it zooms to the
			// maximum, both about the view centre.
			if (zoomImageView.getScale() > zoomImageView.getMiniZoom()) {
				zoomImageView
						.zoomToCenter(zoomImageView.getMiniZoom());
			} else {
				zoomImageView
						.zoomToCenter(zoomImageView.getMaxZoom());
			}
		}
		return true;
	}

	/**
	 * Single taps are consumed without any action.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent) {
		return true;
	}
}
