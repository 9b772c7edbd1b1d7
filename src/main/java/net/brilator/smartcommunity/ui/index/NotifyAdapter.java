/*
 * List adapter for notices that opens a zoom popup on the fragment's activity when an item's photo
 * is tapped. It stores the popup and its URL list in the MessageFragment fields.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

import net.brilator.smartcommunity.adapter.NotifyInfoAdapter;
import net.brilator.smartcommunity.model.NotifyInfo;

class  NotifyAdapter extends NotifyInfoAdapter {
	final MessageFragment messageFragment;

	NotifyAdapter(MessageFragment fragment, Context context, List list) {
		super(context, list);
		messageFragment = fragment;
	}

	@Override
	public void onPhotoClick(NotifyInfo item) {
		// The list is cleared first, so the popup shows only the tapped item's single photo.
		if (messageFragment.mUrlList != null)
			messageFragment.mUrlList.clear();
		// A null or empty photoUrl leaves the list empty and shows no popup.
		if (item.photoUrl != null && !item.photoUrl.equals("")) {
			messageFragment.mUrlList.add(item.photoUrl);
			if (messageFragment.mUrlList != null) {
				messageFragment.mZoomPopupWindow = new ZoomPopup(messageFragment.mActivity, messageFragment.mUrlList);
				messageFragment.mZoomPopupWindow.setInitialPosition(0);
				messageFragment.mZoomPopupWindow.show(messageFragment.mActivity.getWindow().getDecorView());
			}
		}
	}
}
