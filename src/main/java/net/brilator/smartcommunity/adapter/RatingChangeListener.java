/*
 * Copies a user's star rating into the bound ShoppCarInfo. The rating that ShoppCarAdapter sets
 * while binding arrives with fromUser false and is ignored, so it never overwrites the item.
 */
package net.brilator.smartcommunity.adapter;

import android.widget.RatingBar;

import net.brilator.smartcommunity.model.ShoppCarInfo;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final ShoppCarAdapter adapter;
	final ShoppCarInfo info;

	RatingChangeListener(ShoppCarAdapter adapter, ShoppCarInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		if (fromUser) {
			info.ratingBar = rating;
		}
	}

}
