/*
 * Layout params for a LinearLayout: one constructor reads XML attributes, the other takes a width
 * and height.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RadioLayoutParams extends LinearLayout.LayoutParams {
	public RadioLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadioLayoutParams(int width, int height) {
		super(width, height);
	}
}
