/*
 * Shows OrderStatusInfo entries as a timeline of description and time rows, and reuses row views
 * through OrderStatusViewHolder kept in each row's tag. The list given to the constructor is kept,
 * not copied, so clear and replaceItems change the caller's list too. The first row gets a
 * distinct dot drawable; other rows get back the dot background the layout defined.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.OrderStatusInfo;

/**
 * 通用订单状态
 * 
 */
public class OrderStatusAdapter extends BaseAdapter {
	private Context context;
	private List<OrderStatusInfo> items;
	private LayoutInflater inflater;

	public OrderStatusAdapter(Context context, List<OrderStatusInfo> items) {
		this.context = context;
		// A null list becomes a new empty one, so clear, replaceItems and getItem never see null.
		this.items = items == null ? new ArrayList<OrderStatusInfo>() : items;
		this.inflater = LayoutInflater.from(context);
	}

	public void clear() {
		items.clear();

		notifyDataSetChanged();
	}

	public void replaceItems(List<OrderStatusInfo> items) {
		// A null argument leaves the adapter empty. Both mutators call notifyDataSetChanged so the
		// list view redraws.
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderStatusViewHolder holder;
		final OrderStatusInfo item = items.get(position);

		if (convertView == null) {
			holder = new OrderStatusViewHolder(this);
			convertView = inflater.inflate(R.layout.activity_orderstatus_item,
					null);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.txt_status);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.txt_time);
			// statusView refers to the same txt_status view as statusText.
			holder.statusView = convertView
					.findViewById(R.id.txt_status);
			holder.dotImage = (ImageView) convertView.findViewById(R.id.circle);
			// The layout's own dot background is saved in the dot's tag when the row is first
			// inflated. This lets a recycled row restore it later.
			holder.dotImage.setTag(holder.dotImage.getBackground());
			convertView.setTag(holder);
		} else {
			holder = (OrderStatusViewHolder) convertView.getTag();
		}
		
		// A recycled view may have served as row 0 before. For example, a view first bound at
		// position 0 gets order_status_dot, and when reused at position 5 it gets the saved
		// drawable back.
		if (position == 0) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.dotImage.setBackgroundResource(R.drawable.order_status_dot);
		} else {
			holder.dotImage.setBackgroundDrawable((Drawable) holder.dotImage.getTag());
		}

		holder.statusText.setText(item.description);
		holder.timeText.setText(item.time);

		return convertView;
	}

}
