/*
 * Opens a zoomable full-window preview of the order photos at the tapped position. The preview is
 * created on the first tap from the activity's photoUrls and stored on the activity, so later taps
 * reuse it and onDestroy can dismiss it.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;

import com.brinelin.library.widget.AdapterItemClickListener;
import com.brinelin.library.widget.ItemAdapterView;

class PhotoItemClickListener implements AdapterItemClickListener {
	final OrderDetailCallback owner;

	PhotoItemClickListener(OrderDetailCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(ItemAdapterView<?> parent, View view,
			int position, long id) {

		if (owner.activity.loader == null) {
			owner.activity.loader = new PhotoPreviewAdapter(this,
					owner.activity, owner.activity.photoUrls);
		}
		owner.activity.loader.setInitialPosition(position);
		owner.activity.loader.show(owner.activity.getWindow().getDecorView());
	}
}
