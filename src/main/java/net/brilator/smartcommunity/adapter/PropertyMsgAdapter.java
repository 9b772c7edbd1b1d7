/*
 * Lists an array of message strings, one row each, inflating property_msg_item or reusing the
 * PropertyMsgHolder kept in a recycled view's tag. Every row shows its text and hides the icon
 * view.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.brilator.smartcommunity.R;

public class PropertyMsgAdapter extends BaseAdapter {

	private String[] items;
	private LayoutInflater inflater;

	public PropertyMsgAdapter(Context context, String[] items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items != null ? items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this indexes items directly, so it expects a non-null array.
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PropertyMsgHolder viewHolder = null;
		if (view != null && view.getTag() != null) {
			viewHolder = (PropertyMsgHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.property_msg_item, parent, false);
			viewHolder = new PropertyMsgHolder(view);
		}

		if (items != null) {
			viewHolder.message.setText(items[position]);
		}
		// Hidden on every bind, so no row shows an icon, whatever a recycled view held before.
		viewHolder.icon.setVisibility(View.GONE);

		return view;
	}

}
