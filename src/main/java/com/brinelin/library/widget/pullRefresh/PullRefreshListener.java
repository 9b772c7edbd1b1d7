/*
 * Callbacks a PullRefreshLayout fires as a refresh or a load starts, each passing the layout.
 */
package com.brinelin.library.widget.pullRefresh;

import android.view.View;

public interface PullRefreshListener<T extends View> {
	void onPullDownToRefresh(PullRefreshLayout<T> refreshView);

	void onPullUpToRefresh(PullRefreshLayout<T> refreshView);
}
