// Stands in for the quick adapter that tells its rows whether the item changed (base-adapter-helper's EnhancedQuickAdapter, obfuscated as com.a.a.g).
package com.a.a;

import android.content.Context;

import java.util.List;

public abstract class g<T> extends i<T> {

	public g(Context context, int layoutId) {
		super(context, layoutId);
	}

	public g(Context context, int layoutId, List<T> data) {
		super(context, layoutId, data);
	}

	protected final void a(b helper, T item) {
		boolean changed = helper.item == null || !helper.item.equals(item);
		helper.item = item;
		a(helper, item, changed);
	}

	protected abstract void a(b helper, T item, boolean itemChanged);
}
