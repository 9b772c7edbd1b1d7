/*
 * An ExpandableListView that, when enabled, draws a fixed empty-list text after its children
 * through XListView.drawEmptyText.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class XExpandableListView extends ExpandableListView {
	boolean emptyViewEnable;

	public XExpandableListView(Context context) {
		super(context);
	}

	public XExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEmptyViewEnable(boolean enable) {
		emptyViewEnable = enable;
		// Redraws at once so the text appears or vanishes without waiting for a data change.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		XListView.drawEmptyText(this, canvas, emptyViewEnable, "暂无数据");
	}
}
