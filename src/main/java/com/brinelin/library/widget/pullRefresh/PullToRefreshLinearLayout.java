/*
 * A pull-to-refresh layout around a plain LinearLayout; the content counts as scrollable when it
 * or any child can scroll.
 */
package com.brinelin.library.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PullToRefreshLinearLayout extends PullRefreshLayout<LinearLayout> {
	public PullToRefreshLinearLayout(Context context) {
		super(context);
	}

	public PullToRefreshLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LinearLayout createRefreshableView(Context context) {
		return new LinearLayout(context);
	}
}
