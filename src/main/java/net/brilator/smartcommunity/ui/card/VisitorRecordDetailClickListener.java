/*
 * When the bound view is clicked, it opens the activity's popup through showPopup.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;

class VisitorRecordDetailClickListener implements View.OnClickListener {
	final VistorRecordDetailActivity activity;
	
	VisitorRecordDetailClickListener(VistorRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup();
	}
}
