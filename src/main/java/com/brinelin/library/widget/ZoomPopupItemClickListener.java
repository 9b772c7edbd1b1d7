/*
 * Gallery item click handler that closes its ZoomPopup, so tapping any image closes the viewer.
 */
package com.brinelin.library.widget;

import android.view.View;

class ZoomPopupItemClickListener implements
		AdapterItemClickListener {

	final ZoomPopup popup;

	ZoomPopupItemClickListener(ZoomPopup zoomPopup) {
		this.popup = zoomPopup;
	}

	@Override
	public void onItemClick(ItemAdapterView<?> parent, View view,
			int position, long id) {
		popup.dismiss();
	}
}
