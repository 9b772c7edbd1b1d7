// Stands in for the enhanced quick adapter under its plain names; com.a.a.g does the work.
package com.quick.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.a.a.b;

import java.util.List;

public abstract class CommonAdapter<T> extends com.a.a.g<T> {

	public CommonAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	public CommonAdapter(Context context, int layoutId, List<T> data) {
		super(context, layoutId, data);
	}

	protected b helper(ViewGroup parent) {
		return new ViewHolder(d, parent, layoutId);
	}

	protected void a(b helper, T item, boolean itemChanged) {
		convert((ViewHolder) helper, item, itemChanged);
	}

	protected abstract void convert(ViewHolder helper, T item, boolean itemChanged);
}
