/*
 * A pull-to-refresh layout whose content is an XListView; as an AbsListView it can also load more
 * when scrolled to its end.
 */
package com.brinelin.library.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.brinelin.library.widget.XListView;

public class PullToRefreshListView extends PullRefreshLayout<ListView> {
	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new XListView(context);
	}
}
