/*
 * Gallery selection handler that writes the one-based position over the total into the popup's
 * indicator, e.g. position 2 of 5 paths reads "3/5". It then passes that view with the popup's
 * context to ActivityHelper.showToast.
 */
package com.brinelin.library.widget;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;

class ZoomPopupItemSelectedListener implements
		AdapterItemSelectedListener {

	final ZoomPopup popup;

	ZoomPopupItemSelectedListener(ZoomPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onNothingSelected(ItemAdapterView<?> parent) {
	}

	@Override
	public void onItemSelected(ItemAdapterView<?> parent, View view,
			int position, long id) {
		this.popup.pageIndicator.setText(position + 1 + "/"
				+ this.popup.imagePaths.size());
		ActivityHelper.showToast(this.popup.context, this.popup.pageIndicator,
				0);
	}
}
