/*
 * A ViewPager that wraps a plain Adapter in a PagerAdapter, keeps an optional CircleIndicator in
 * step with the selected page, and can advance one page on a timer. setAdapter applies any page
 * stored earlier by setSelection. setSideBuffer and setFlowIndicator share sideBuffer, and the
 * indicator is given page numbers modulo it. The view is itself the Runnable it posts, so
 * startAutoFlowTimer and onDetachedFromWindow cancel the pending step by removing this.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A banner pager over a plain Adapter. sideBuffer is the number of real pages the indicator
 * shows; auto flow moves one page every timeSpan ms.
 */
public class ViewFlow extends ViewPager implements Runnable {
	int sideBuffer = 1;
	int timeSpan = 3000;
	/**
	 * Page to show once an adapter is present, so setSelection may be called before setAdapter.
	 */
	int selection;
	CircleIndicator indicator;

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Example: with sideBuffer 3, page 7 lights dot 1.
				if (indicator != null)
					indicator.setCurrentItem(position % sideBuffer);
			}
		});
	}

	public void setAdapter(final Adapter adapter) {
		final PagerAdapter pages = new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = adapter.getView(position, null, container);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes notifyDataSetChanged rebuild every page, because a page has
				// no identity beyond its view.
				return POSITION_NONE;
			}
		};
		// Forwards the plain adapter's change notices so the pager refreshes when its data
		// changes.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				pages.notifyDataSetChanged();
			}
		});
		setAdapter(pages);
		setCurrentItem(selection, false);
	}

	public void setSelection(int position) {
		selection = position;
		if (getAdapter() != null)
			setCurrentItem(position, false);
	}

	public void setSideBuffer(int sideBuffer) {
		// Clamped to at least 1 so the modulo in onPageSelected never divides by zero.
		this.sideBuffer = Math.max(sideBuffer, 1);
		if (indicator != null)
			indicator.setViewCount(sideBuffer);
	}

	public void setTimeSpan(int timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setFlowIndicator(CircleIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewCount(sideBuffer);
		indicator.setCurrentItem(getCurrentItem() % sideBuffer);
	}

	public void startAutoFlowTimer() {
		// Removing first leaves only one step pending, so repeated calls do not speed up the flow.
		removeCallbacks(this);
		postDelayed(this, timeSpan);
	}

	@Override
	public void run() {
		// With one page or none there is nothing to move to, but the timer still reposts itself
		// below.
		if (getAdapter() != null && getAdapter().getCount() > 1)
			setCurrentItem(getCurrentItem() + 1);
		postDelayed(this, timeSpan);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the self-reposting loop so it does not run after the view leaves the window.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	/**
	 * True when the touch is outside this flow, so an outer scroll view may take it.
	 */
	public boolean checkTouchEvent(MotionEvent event) {
		Rect rect = new Rect();
		// Raw coordinates are screen-based, matching the global visible rect; a flow with no
		// visible area counts as outside.
		return !getGlobalVisibleRect(rect) || !rect.contains((int) event.getRawX(), (int) event.getRawY());
	}
}
