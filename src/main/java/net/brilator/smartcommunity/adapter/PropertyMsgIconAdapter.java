/*
 * Shows icon and label pairs from two parallel arrays. The row count comes from icons alone, and
 * labels may be null. getItem returns null, so callers use the position to find a pair.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.brilator.smartcommunity.R;

/**
 * 图标与文字列表适配器
 * 
 */
public class PropertyMsgIconAdapter extends BaseAdapter {
	private int[] icons;
	private String[] labels;
	private LayoutInflater inflater;

	public PropertyMsgIconAdapter(Context context, int[] icons, String[] labels) {
		this.icons = icons;
		this.labels = labels;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// When labels is not null, it must be at least as long as icons, because getView indexes
		// both arrays by the same position.
		return icons != null ? icons.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PropertyMsgViewHolder holder;

		// A view without a holder tag is inflated fresh; the PropertyMsgViewHolder constructor
		// stores itself as the new view's tag.
		if (convertView != null && convertView.getTag() != null) {
			holder = (PropertyMsgViewHolder) convertView.getTag();
		} else {
			// Passing parent with false takes layout params from the parent without attaching the
			// view, which the list does itself.
			convertView = inflater.inflate(R.layout.property_msg_item, parent, false);
			holder = new PropertyMsgViewHolder(convertView);
		}

		if (labels != null) {
			holder.titleText.setText(labels[position]);
		}
		holder.iconView.setImageResource(icons[position]);

		return convertView;
	}

}
