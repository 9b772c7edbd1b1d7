/*
 * A ListView whose empty text is drawn over its children after dispatchDraw, by a static helper it
 * shares with XExpandableListView.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that can write a text in its middle while it has no rows.
 */
public class XListView extends ListView {
	boolean emptyViewEnable;
	String emptyText = "暂无数据";

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEmptyViewEnable(boolean enable) {
		emptyViewEnable = enable;
		invalidate();
	}

	public void setEmptyViewText(int resId) {
		emptyText = getContext().getString(resId);
		// Setting a text also turns the empty view on, and that call invalidates so the text is
		// drawn.
		setEmptyViewEnable(true);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		drawEmptyText(this, canvas, emptyViewEnable, emptyText);
	}

	static void drawEmptyText(ListView list, Canvas canvas, boolean enable, String text) {
		// Header and footer views count as rows, so the list is empty when nothing beyond them is
		// present; e.g. one header and no data gives count 1, equal to 1+0.
		if (enable && list.getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount()) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.GRAY);
			paint.setTextAlign(Paint.Align.CENTER);
			// Uses 16 scaled pixels, so the text follows the user's font size setting.
			paint.setTextSize(16 * list.getResources().getDisplayMetrics().scaledDensity);
			// The text is centred horizontally, with its baseline at half the height.
			canvas.drawText(text, list.getWidth() / 2f, list.getHeight() / 2f, paint);
		}
	}
}
