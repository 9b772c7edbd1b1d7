/*
 * Switches a TextView between a collapsed three-line view and an expanded view on each click, and
 * keeps the current state as an Integer in the view's own tag.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class ExpandTextClickListener implements OnClickListener {

	final PropertyNotifyAdapter adapter;
	final TextView textView;

	ExpandTextClickListener(PropertyNotifyAdapter adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		// A missing tag counts as expanded, so the first click collapses the text to 3 lines.
		// After that, tag 2 means collapsed and tag 1 means expanded.
		int isShort = 0;
		if (textView.getTag() != null) {
			isShort = (Integer) textView.getTag();
		}

		if (isShort == 2) {
			textView.setTag(1);
			textView.setMaxLines(300);
		} else {
			textView.setTag(2);
			textView.setMaxLines(3);
		}
	}
}
