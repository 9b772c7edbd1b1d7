// Stands in for the quick adapter's view holder (base-adapter-helper's BaseAdapterHelper, obfuscated as com.a.a.b).
package com.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class b {
	protected final View view;
	int position;
	Object item;
	private final SparseArray<View> views = new SparseArray<View>();

	protected b(Context context, ViewGroup parent, int layoutId) {
		view = LayoutInflater.from(context).inflate(layoutId, parent, false);
		view.setTag(this);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V a(int viewId) {
		View v = views.get(viewId);
		if (v == null) {
			v = view.findViewById(viewId);
			views.put(viewId, v);
		}
		return (V) v;
	}

	/**
	 * This stub's setters return nothing, whereas BaseAdapterHelper's setters return the helper so
	 * calls can be chained.
	 */
	public void a(int viewId, String text) {
		((TextView) a(viewId)).setText(text);
	}

	public void a(int viewId, boolean visible) {
		a(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void b(int viewId, boolean checked) {
		((Checkable) a(viewId)).setChecked(checked);
	}

	public void a(int viewId, float rating) {
		((RatingBar) a(viewId)).setRating(rating);
	}

	public void a(int viewId, Drawable drawable) {
		((ImageView) a(viewId)).setImageDrawable(drawable);
	}

	public int b() {
		return position;
	}
}
