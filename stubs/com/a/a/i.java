// Stands in for the quick adapter (base-adapter-helper's QuickAdapter, obfuscated as com.a.a.i).
package com.a.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.common.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class i<T> extends BaseAdapter implements ItemAdapter<T> {
	protected final Context d;
	protected final Context context;
	protected final int layoutId;
	protected final List<T> data;

	public i(Context context, int layoutId) {
		this(context, layoutId, null);
	}

	public i(Context context, int layoutId, List<T> data) {
		this.d = this.context = context;
		this.layoutId = layoutId;
		this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
	}

	public int getCount() {
		return data.size();
	}

	public T getItem(int position) {
		return position < data.size() ? data.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		b helper = convertView == null ? helper(parent) : (b) convertView.getTag();
		helper.position = position;
		a(helper, getItem(position));
		return helper.view;
	}

	protected b helper(ViewGroup parent) {
		return new b(d, parent, layoutId);
	}

	protected abstract void a(b helper, T item);

	public void setData(List<T> items) {
		data.clear();
		addData(items);
	}

	public void addData(List<T> items) {
		data.addAll(items);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return data;
	}
}
