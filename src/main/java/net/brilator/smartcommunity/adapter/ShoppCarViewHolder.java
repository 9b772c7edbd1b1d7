/*
 * Caches the views of one appraisal row in ShoppCarAdapter. getView fills the fields once after
 * inflating and stores the holder as the row's tag for reuse.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class ShoppCarViewHolder {
	final ShoppCarAdapter adapter;
	 TextView nameText;
	 TextView priceText;
	 TextView numText;
	 ImageView imageView;
	 View itemLayout;
	 View commentLayout;
	 RatingBar ratingBar;
	 EditText commentEdit;
	 

	ShoppCarViewHolder(ShoppCarAdapter adapter) {
		this.adapter = adapter;
	}
}
