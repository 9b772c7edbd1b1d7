/*
 * A callback that reports a view together with its new boolean state.
 */
package com.brinelin.library.widget;

import android.view.View;

public interface SlideListener {
	void onStateChanged(View view, boolean state);
}
