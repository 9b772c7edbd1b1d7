// Stands in for the quick adapter under a plain name; com.a.a.i does the work.
package com.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import com.a.a.b;

import java.util.List;

public abstract class QuickAdapter<T> extends com.a.a.i<T> {

	public QuickAdapter(Context context, int layoutId, List<T> data) {
		super(context, layoutId, data);
	}

	protected b helper(ViewGroup parent) {
		return new AdapterHelper(d, parent, layoutId);
	}

	protected void a(b helper, T item) {
		convert((AdapterHelper) helper, item);
	}

	protected abstract void convert(AdapterHelper helper, T item);
}
