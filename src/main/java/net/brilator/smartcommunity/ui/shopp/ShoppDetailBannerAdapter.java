/*
 * Detail page image banner. When an image is selected, it collects the goods image paths and shows
 * a zoom popup starting at that position; nothing happens while goodsImages is null.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.adapter.ShoppImageAdapter;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

/**
 * banner广告轮播
 */
class ShoppDetailBannerAdapter extends ShoppImageAdapter {
	final ShoppDetailActivity activity;

	ShoppDetailBannerAdapter(ShoppDetailActivity shoppDetailActivity, Context context,
			int[] images) {
		super(context, images);
		activity = shoppDetailActivity;
	}

	@Override
	public void onImageSelected(int position) {
		if (activity.goodsImages != null) {
			List<String> urls = new ArrayList<String>();
			for (ShoppTypeInfo info : activity.goodsImages) {
				urls.add(info.imgPath);
			}
			// The popup is built once and then reused, so later selections keep the URL list from
			// the first build.
			if (activity.carouselTimer == null) {
				activity.carouselTimer = new ImagePreviewPopup(this, activity,urls);
			}
			activity.carouselTimer.setInitialPosition(position);
			
			activity.carouselTimer.show(activity.getWindow().getDecorView());
		}
	}
}
