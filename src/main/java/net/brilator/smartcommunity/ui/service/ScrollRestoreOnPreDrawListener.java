/*
 * Scrolls the photo strip to a given x offset just before its next draw, then unregisters so it
 * acts once per registration.
 */
package net.brilator.smartcommunity.ui.service;

import android.view.ViewTreeObserver;

class ScrollRestoreOnPreDrawListener implements
		ViewTreeObserver.OnPreDrawListener {
	final int scrollX;
	final ServiceSubmitOrderActivity activity;

	ScrollRestoreOnPreDrawListener(ServiceSubmitOrderActivity activity, int scrollX) {
		this.activity = activity;
		this.scrollX = scrollX;
	}

	@Override
	public boolean onPreDraw() {
		activity.photoScrollView.scrollTo(scrollX, 0);
		activity.photoScrollView.getViewTreeObserver().removeOnPreDrawListener(this);
		// Returning false cancels this draw pass; the following pass draws the scrolled position.
		return false;
	}
}
