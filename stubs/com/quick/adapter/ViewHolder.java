// Stands in for the quick adapter's view holder under its plain names; com.a.a.b does the work.
package com.quick.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder extends com.a.a.b {

	ViewHolder(Context context, ViewGroup parent, int layoutId) {
		super(context, parent, layoutId);
	}

	public View getView(int viewId) {
		return a(viewId);
	}

	public void setText(int viewId, String text) {
		a(viewId, text);
	}

	public void setVisible(int viewId, boolean visible) {
		a(viewId, visible);
	}

	public int getPosition() {
		return b();
	}

	public View getConvertView() {
		return view;
	}
}
