/*
 * A vertical LinearLayout that stacks a hidden header tip, a content view made by the subclass,
 * and a hidden footer tip. Touch handling intercepts a vertical drag only when the content cannot
 * scroll further that way, grows the header while pulling down, and on release starts a refresh or
 * a load once the pull passes threshold. Scrolling an AbsListView to its last row can also start a
 * load. The refreshing and loading flags block new pulls until the caller ends each state with the
 * matching complete method.
 */
package com.brinelin.library.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a view that is pulled down to refresh, and pulled up or scrolled to its end to load more.
 * The listener is told; the caller ends each state with onPullDownRefreshComplete and
 * onPullUpRefreshComplete.
 */
public abstract class PullRefreshLayout<T extends View> extends LinearLayout implements AbsListView.OnScrollListener {
	final T refreshableView;
	final TextView header;
	final TextView footer;
	/**
	 * Pixels a finger must move before a drag counts as a pull.
	 */
	final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	/**
	 * 60 dp in pixels, e.g. 120 at density 2; a pull must pass it to trigger, and the header takes
	 * this height while refreshing.
	 */
	final int threshold = (int) (60 * getResources().getDisplayMetrics().density);
	PullRefreshListener<T> listener;
	boolean pullRefreshEnabled = true;
	boolean pullLoadEnabled;
	boolean hasMoreData = true;
	boolean refreshing;
	boolean loading;
	float downY;
	/**
	 * 1 for a pull down, -1 for a pull up, 0 while no pull is decided.
	 */
	int pullDirection;

	public PullRefreshLayout(Context context) {
		this(context, null);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = createTip(context);
		footer = createTip(context);
		// Runs inside this constructor before a subclass's own field initialisers, so
		// createRefreshableView must not rely on them.
		refreshableView = createRefreshableView(context);
		addView(header);
		// Height 0 with weight 1 lets the content fill whatever the two tips leave.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer);
	}

	protected abstract T createRefreshableView(Context context);

	private TextView createTip(Context context) {
		TextView tip = new TextView(context);
		tip.setGravity(Gravity.CENTER);
		tip.setVisibility(GONE);
		return tip;
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(PullRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public boolean isPullLoadEnabled() {
		return pullLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		// Only AbsListView content reports scroll state; for any other content this does nothing.
		if (refreshableView instanceof AbsListView)
			((AbsListView) refreshableView).setOnScrollListener(enabled ? this : null);
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		// Ending the load here hides a footer left showing once no more data remains.
		if (!hasMoreData)
			onPullUpRefreshComplete();
	}

	public boolean isPullRefreshing() {
		return refreshing;
	}

	public boolean isPullLoading() {
		return loading;
	}

	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		// Posted so it runs after delayMillis; startRefreshing returns early if a refresh is
		// already on.
		postDelayed(this::startRefreshing, delayMillis);
	}

	void startRefreshing() {
		if (refreshing)
			return;
		refreshing = true;
		header.setVisibility(VISIBLE);
		header.setHeight(threshold);
		header.setText("正在刷新...");
		if (listener != null)
			listener.onPullDownToRefresh(this);
	}

	void startLoading() {
		// A load never starts during a refresh or when no more data remains, and never twice at
		// once.
		if (loading || refreshing || !hasMoreData)
			return;
		loading = true;
		footer.setVisibility(VISIBLE);
		footer.setText("正在加载...");
		if (listener != null)
			listener.onPullUpToRefresh(this);
	}

	public void onPullDownRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	public void onPullUpRefreshComplete() {
		loading = false;
		footer.setVisibility(GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Starts a load when scrolling goes idle or flings with the last row visible; e.g. 20 rows
		// with last visible position 19 qualifies.
		if (scrollState != SCROLL_STATE_TOUCH_SCROLL && view.getCount() > 0
				&& view.getLastVisiblePosition() >= view.getCount() - 1)
			startLoading();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private static boolean canScroll(View view, int direction) {
		// Checks the view and, for plain groups, each child in turn, so a scrollable view nested
		// in the content still keeps the drag.
		if (view.canScrollVertically(direction))
			return true;
		// For a list, its own answer stands and its rows are not searched.
		if (view instanceof ViewGroup && !(view instanceof AbsListView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (canScroll(group.getChildAt(i), direction))
					return true;
			}
		}
		return false;
	}

	private int direction(float dy) {
		// No new pull starts while a refresh or load is running.
		if (refreshing || loading)
			return 0;
		// A pull down needs the slop passed, pull refresh enabled and the content at its top (-1
		// asks about scrolling up).
		if (dy > touchSlop && pullRefreshEnabled && !canScroll(refreshableView, -1))
			return 1;
		// A pull up needs pull load enabled, more data, and the content at its bottom.
		if (dy < -touchSlop && pullLoadEnabled && hasMoreData && !canScroll(refreshableView, 1))
			return -1;
		return 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pullDirection = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Once a direction is found, returning true sends the rest of the gesture to
			// onTouchEvent.
			pullDirection = direction(ev.getY() - downY);
		}
		return pullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Half the finger's travel, so the header grows at half speed; e.g. moving 300 px gives
		// 150.
		int distance = (int) (ev.getY() - downY) / 2;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pullDirection == 0)
				pullDirection = direction(ev.getY() - downY);
			if (pullDirection == 1 && distance > 0) {
				header.setVisibility(VISIBLE);
				header.setHeight(distance);
				header.setText(distance > threshold ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Example: with threshold 120, release after 300 px (distance 150) refreshes; after
			// 200 px (100) the header hides unless a refresh is on.
			if (pullDirection == 1 && distance > threshold)
				startRefreshing();
			else if (pullDirection == -1 && -distance > threshold)
				startLoading();
			else if (!refreshing)
				header.setVisibility(GONE);
			// Reset so the next gesture starts undecided.
			pullDirection = 0;
			break;
		}
		// Consumes every event so the gesture stays with this layout.
		return true;
	}
}
