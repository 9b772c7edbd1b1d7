/*
 * Holds the label and icon views for one PropertyMsgIconAdapter row. xUtils ViewUtils fills the
 * annotated fields from the given view, and the constructor stores the holder in the view's tag,
 * where the adapter finds it when recycling.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;

public final class PropertyMsgViewHolder {

	@ViewInject(R.id.tv_msg)
	TextView titleText;
	@ViewInject(R.id.im_icon)
	ImageView iconView;

	public PropertyMsgViewHolder(View view) {
		ViewUtils.inject(this, view);
		view.setTag(this);
	}

}
