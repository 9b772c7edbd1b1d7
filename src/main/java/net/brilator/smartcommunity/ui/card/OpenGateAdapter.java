/*
 * Lists plain strings on the open-gate screen, one per row, with each item shown as the row's
 * text.
 */
package net.brilator.smartcommunity.ui.card;

import android.content.Context;
import android.widget.TextView;

import com.quick.adapter.CommonAdapter;
import com.quick.adapter.ViewHolder;

import java.util.List;

class OpenGateAdapter extends CommonAdapter<String> {

	private final OpenGateActivity activity;

	OpenGateAdapter(final OpenGateActivity activity, Context context, int layoutId, List data) {
		super(context, layoutId, data);
		this.activity = activity;
	}

	@Override
	protected void convert(ViewHolder holder, String item, boolean isScrolling) {
		// The row's root view is cast directly, so the layout passed as layoutId must have a
		// TextView as its root; any other root throws ClassCastException.
		TextView textView = (TextView) holder.getConvertView();
		textView.setText(item);
	}
}
