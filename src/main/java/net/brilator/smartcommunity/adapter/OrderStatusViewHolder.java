/*
 * Caches the views of one order status row, so OrderStatusAdapter looks them up only once per
 * inflated row.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class OrderStatusViewHolder {
	final OrderStatusAdapter adapter;
	
	TextView statusText;
	TextView timeText;
	View statusView;
	ImageView dotImage;
	

	OrderStatusViewHolder(OrderStatusAdapter adapter) {
		this.adapter = adapter;
	}
}
