/*
 * Zoom popup over the order photo URLs that shows each item as given. PhotoItemClickListener
 * creates it once per activity and sets its start position.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

class PhotoPreviewAdapter extends ZoomPopup {
	final PhotoItemClickListener listener;

	PhotoPreviewAdapter(PhotoItemClickListener listener, Context context,
			List<String> data) {
		super(context, data);
		this.listener = listener;
	}

	@Override
	public String formatItem(String arg0) {
		return arg0;
	}

}
