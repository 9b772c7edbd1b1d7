package com.brinelin.library.widget;

import android.view.View;

/**
 * Receives the view and its new count.
 */
public interface OnNumChangeListener {
	void onNumChange(View view, int num);
}
