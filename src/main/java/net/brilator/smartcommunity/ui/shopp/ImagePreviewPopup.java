/*
 * Zoomable popup over the detail page's goods image URLs; formatItem returns each URL unchanged,
 * so list entries are shown as given.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

class ImagePreviewPopup extends ZoomPopup {
	final ShoppDetailBannerAdapter adapter2;

	ImagePreviewPopup(ShoppDetailBannerAdapter shoppDetailBannerAdapter, Context context,
			List<String> list) {
		super(context, list);
		adapter2 = shoppDetailBannerAdapter;
	}

	@Override
	public String formatItem(String item) {
		return item;
	}
}
