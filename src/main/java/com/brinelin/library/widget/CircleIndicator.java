/*
 * Draws count dots of 4 dp radius, spaced 3 radii apart and centred in the view; the current dot
 * is opaque white and the rest translucent white.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, the current one filled.
 */
public class CircleIndicator extends View {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final float radius = 4 * getResources().getDisplayMetrics().density;
	int count;
	int current;

	public CircleIndicator(Context context) {
		super(context);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int position) {
		this.current = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 3 radii of width per dot and 3 radii of height, so 5 dots at density 2 give 5 ×
		// 8 × 3 = 120 by 24 px.
		setMeasuredDimension(resolveSize((int) (count * radius * 3), widthMeasureSpec), resolveSize((int) (radius * 3), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Centre of the first dot is the left edge of the centred row plus half a slot.
		float left = (getWidth() - count * radius * 3) / 2 + radius * 1.5f;
		for (int i = 0; i < count; i++) {
			// current is taken modulo count, so a larger position still picks a dot; with count 0
			// the loop body never runs.
			paint.setColor(i == current % count ? 0xFFFFFFFF : 0x66FFFFFF);
			canvas.drawCircle(left + i * radius * 3, getHeight() / 2f, radius, paint);
		}
	}
}
