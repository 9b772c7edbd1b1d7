package com.brinelin.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dots under a ViewFlow; the flow sets the count and the current page.
 */
public class ViewFlowCircleIndicator extends CircleIndicator {
	public ViewFlowCircleIndicator(Context context) {
		super(context);
	}

	public ViewFlowCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
