/*
 * Lists goods categories by cateName and highlights one selected row in white text on light
 * yellow; the other rows use dark text on gray. setSelectedPosition stores the index and redraws.
 * The index starts at 0, so the first category is selected until it is changed.
 */
package net.brilator.smartcommunity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

public class ShoppTypeAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private List<ShoppTypeInfo> items;
	private int selectedPosition = 0;
	private Resources resources;

	public ShoppTypeAdapter(Context mContext, List<ShoppTypeInfo> items)
	{
		this.context = mContext;
		this.items = items;
		inflater = LayoutInflater.from(mContext);
		resources = mContext.getResources();
	}

	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShoppTypeViewHolder viewHolder;

		// Returns null instead of a view when there is no context or the position has no item, as
		// with position 3 of a three-item list.
		if (context == null)
		{
			return null;
		}
		if (items == null || items.size() == 0 || items.size() <= position)
		{
			return null;
		}

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.adapter_shopp_type, parent, false);
			viewHolder = new ShoppTypeViewHolder(convertView);
		}
		else
		{
			// Reuse relies on the holder having been stored as the view's tag when the row was
			// first inflated.
			viewHolder = (ShoppTypeViewHolder) convertView.getTag();
		}

		viewHolder.typeText.setText(items.get(position).cateName);

		if (selectedPosition == position)
		{
			// 0xFFFFFFFF is opaque white in ARGB.
			viewHolder.typeText.setTextColor(0xFFFFFFFF);
			viewHolder.typeLayout.setBackgroundResource(R.color.yellow_light);
		}
		else
		{
			// Color is set in both branches, so a recycled row that was once selected loses its
			// highlight.
			viewHolder.typeText.setTextColor(resources.getColor(R.color.shopp_black));
			viewHolder.typeLayout.setBackgroundResource(R.color.setmain_gray);
		}
		return convertView;
	}

}
