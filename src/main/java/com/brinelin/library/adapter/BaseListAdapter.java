/*
 * Gives list adapters a common frame: getView gets a holder for the row from CommonViewHolder with
 * the fixed layout id, passes it with the item at that position to the subclass's bindView, and
 * returns the holder's view.
 */
package com.brinelin.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context			context;
	protected LayoutInflater	inflater;
	protected List<T>			items;
	protected final int			layoutId;

	public BaseListAdapter(Context context, List<T> dataList, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// Keeps the caller's list itself rather than a copy, so replaceItems clears and refills
		// that same list object.
		this.items = dataList;
		this.layoutId = layoutId;
	}

	private CommonViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
		return CommonViewHolder.get(context, convertView, parent, layoutId, position);
	}

	public abstract void bindView(CommonViewHolder holder, T item);

	public void replaceItems(List<T> lists) {
		// A null argument leaves both the data and the attached views unchanged.
		if (null != lists) {
			items.clear();
			items.addAll(lists);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int probision, View convertView, ViewGroup parent) {
		CommonViewHolder holder = this.obtainHolder(probision, convertView, parent);
		T temp = this.getItem(probision);
		bindView(holder, temp);
		return holder.getConvertView();
	}

}
