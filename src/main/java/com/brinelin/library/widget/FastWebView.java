/*
 * WebView subclass with only the two standard constructors and no behaviour of its own.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FastWebView extends WebView {
	public FastWebView(Context context) {
		super(context);
	}

	public FastWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
