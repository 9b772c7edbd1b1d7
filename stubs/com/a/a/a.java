// Stands in for the quick adapter family's page adapter (com.a.a.a): one inflated page per item.
package com.a.a;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T> extends PagerAdapter {
	protected final Context context;
	protected final int layoutId;
	protected final List<T> data;

	public a(Context context, int layoutId, List<T> data) {
		this.context = context;
		this.layoutId = layoutId;
		this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
	}

	public int getCount() {
		return data.size();
	}

	public T a(int position) {
		return data.get(position);
	}

	public void b(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	protected abstract void a(b helper, T item);

	public Object instantiateItem(ViewGroup container, int position) {
		b helper = new b(context, container, layoutId);
		helper.position = position;
		a(helper, a(position));
		container.addView(helper.view);
		return helper.view;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
