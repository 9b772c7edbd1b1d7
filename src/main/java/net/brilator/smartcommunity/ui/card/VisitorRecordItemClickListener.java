package net.brilator.smartcommunity.ui.card;

import android.view.View;

import com.brinelin.library.widget.AdapterItemClickListener;
import com.brinelin.library.widget.ItemAdapterView;
import com.brinelin.library.widget.ZoomPopup;

class VisitorRecordItemClickListener implements AdapterItemClickListener {
	final VistorRecordDetailActivity activity;
	
	VisitorRecordItemClickListener(VistorRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ItemAdapterView<?> adapterView, View view,
			int position, long id) {
		// A new popup is built on every click and replaces the previous zoomPopup; it opens at
		// the tapped image.
		activity.zoomPopup = new ZoomPopup(activity, activity.imageUrls);
		activity.zoomPopup.setInitialPosition(position);
		activity.zoomPopup.show(activity.getWindow().getDecorView());
	}
}
