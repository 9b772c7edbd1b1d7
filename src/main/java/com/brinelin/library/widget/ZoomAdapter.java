/*
 * Image pager adapter for a ZoomPopup that maps each path through the popup's formatItem, which
 * returns the path unchanged unless a subclass overrides it.
 */
package com.brinelin.library.widget;

import android.content.Context;

import com.brinelin.library.adapter.ImagePagerAdapter;

import java.util.List;

class ZoomAdapter extends ImagePagerAdapter {

	final ZoomPopup popup;

	ZoomAdapter(ZoomPopup zoomPopup, Context context,
			List<String> imageList) {
		super(context, imageList);
		this.popup = zoomPopup;
	}

	@Override
	public String resolveUrl(String path) {
		return popup.formatItem(path);
	}
}
