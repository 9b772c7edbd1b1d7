/*
 * Horizontal strip with one TextView tab per ViewPager page, titled from the adapter. setViewPager
 * builds the tabs and registers the strip as the pager's page listener. Page changes then recolour
 * the tabs, move the line that onDraw draws under the current tab and scroll that tab into view.
 * Because the strip takes the pager's listener, page events are passed on to the adapter when it
 * also implements OnPageChangeListener.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab a page of a ViewPager, with a line under the current tab; a tap turns to its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	final LinearLayout tabs;
	final Paint paint = new Paint();
	ViewPager pager;
	int currentTab;
	/**
	 * ARGB colours. Text and selected text start the same, so until setSelectedTextColor the
	 * current tab stands out only by its line.
	 */
	int indicatorColor = 0xFF666666;
	int dividerColor = 0x1A000000;
	int textColor = 0xFF666666;
	int selectedTextColor = 0xFF666666;
	/**
	 * Pixel heights of the current tab's line and of the full-width line under all tabs.
	 */
	int indicatorHeight = 8;
	int underlineHeight = 2;
	/**
	 * Read only by setViewPager, so set it before that call.
	 */
	boolean shouldExpand;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets expanded tabs stretch across the full width when they fit.
		setFillViewport(true);
		// HorizontalScrollView skips onDraw by default, and the lines need it.
		setWillNotDraw(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Replaces any page listener set on the pager before.
		pager.setOnPageChangeListener(this);
		// Calling this again rebuilds the tabs from the adapter's current count.
		tabs.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			final int position = i;
			// Reads the field at click time, so a click turns the latest pager.
			tab.setOnClickListener(v -> this.pager.setCurrentItem(position));
			// Expanded tabs have width 0 and weight 1, so they share the space equally.
			tabs.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Highlights the pager's current page.
		setCurrentTab(pager.getCurrentItem());
	}

	public void setCurrentTab(int position) {
		currentTab = position;
		for (int i = 0; i < tabs.getChildCount(); i++)
			((TextView) tabs.getChildAt(i)).setTextColor(i == position ? selectedTextColor : textColor);
		// Redraws so the line moves to the new tab.
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentTab(position);
		// null when the position is past the last tab.
		View tab = tabs.getChildAt(position);
		if (tab != null)
			smoothScrollTo(tab.getLeft() - getWidth() / 3, 0);
		if (pager.getAdapter() instanceof ViewPager.OnPageChangeListener)
			((ViewPager.OnPageChangeListener) pager.getAdapter()).onPageSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pager.getAdapter() instanceof ViewPager.OnPageChangeListener)
			((ViewPager.OnPageChangeListener) pager.getAdapter()).onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pager.getAdapter() instanceof ViewPager.OnPageChangeListener)
			((ViewPager.OnPageChangeListener) pager.getAdapter()).onPageScrollStateChanged(state);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(dividerColor);
		// The underline spans the full width of the tabs, which can exceed the view while
		// scrolling.
		canvas.drawRect(0, height - underlineHeight, tabs.getWidth(), height, paint);
		View tab = tabs.getChildAt(currentTab);
		if (tab != null) {
			paint.setColor(indicatorColor);
			// Drawn after the underline, so it covers it under the current tab.
			canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
		}
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setTextColor(int color) {
		textColor = color;
		// Reapplies the colours to the tabs already built.
		setCurrentTab(currentTab);
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		setCurrentTab(currentTab);
	}

	public void setIndicatorHeight(int height) {
		indicatorHeight = height;
		invalidate();
	}

	public void setUnderlineHeight(int height) {
		underlineHeight = height;
		invalidate();
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
	}
}
