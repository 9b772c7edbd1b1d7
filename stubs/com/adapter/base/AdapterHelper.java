// Stands in for the quick adapter's view holder under a plain name; com.a.a.b does the work.
package com.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper extends com.a.a.b {

	AdapterHelper(Context context, ViewGroup parent, int layoutId) {
		super(context, parent, layoutId);
	}

	public View getView(int viewId) {
		return a(viewId);
	}
}
