/*
 * Zoom popup over a list of strings that shows each item exactly as given, and it keeps the
 * listener passed in as its owner.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

class TextItemAdapter extends ZoomPopup {
	final GoodsPhotoItemClickListener owner;
	TextItemAdapter(GoodsPhotoItemClickListener owner,Context context,List<String> data) {
		super(context, data);
		this.owner=owner;
	}

	@Override
	public String formatItem(String arg0) {
		return arg0;
	}
	

}
