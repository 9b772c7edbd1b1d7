/*
 * Progress bar that takes the platform horizontal style through its default style attribute.
 */
package net.brilator.smartcommunity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条，进度0-100
 */
public class ProgressHorizontal extends ProgressBar {

	public ProgressHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
