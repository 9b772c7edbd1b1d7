/*
 * A pull-to-refresh layout whose content is an XExpandableListView, so it can draw an empty-list
 * text while it has no rows.
 */
package com.brinelin.library.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.brinelin.library.widget.XExpandableListView;

public class PullToRefreshExpandListView extends PullRefreshLayout<ExpandableListView> {
	public PullToRefreshExpandListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context) {
		return new XExpandableListView(context);
	}
}
