/*
 * Feeds the order's photo URLs to the gallery unchanged. Every image view gets the same square
 * layout params, a 10-pixel right padding that leaves a gap between images, and fit-center
 * scaling.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;
import android.widget.ImageView;

import com.brinelin.library.adapter.ImageUrlAdapter;
import com.brinelin.library.widget.ImageLayoutParams;

import java.util.List;

class PhotoGridAdapter extends ImageUrlAdapter {
	final OrderDetailCallback owner;
	final ImageLayoutParams imageParams;

	PhotoGridAdapter(OrderDetailCallback owner, Context context,
			List<String> data, ImageLayoutParams params) {
		super(context, data);
		this.owner = owner;
		this.imageParams = params;
	}

	@Override
	public String toDisplayUrl(String arg0) {
		// URLs are used exactly as given, with no prefix added.
		return arg0;
	}

	@Override
	public void applyLayoutParams(ImageView arg0) {
		arg0.setLayoutParams(imageParams);
		arg0.setPadding(0, 0, 10, 0);
		arg0.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
