/*
 * Toggles a notice's content text between three lines and 300 lines on each tap, keeping the
 * current state in the view's tag.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * CircleEvent Content Line-Count Expand
 *
 */
class ContentExpandListener implements View.OnClickListener {
	
	final CircleEventAdapter owner;
	
	ContentExpandListener (CircleEventAdapter parent) {
		this.owner = parent;
	}
	
	@Override
	public void onClick(View view) {
		// No tag counts as collapsed (2). The first tap sets 300 lines and tag 1, and the next
		// sets 3 lines and tag 2.
		int expand = 2;
		if(view.getTag() != null){
			expand = ((Integer) view.getTag()).intValue();
		}
		TextView textView = (TextView) view;
		if(expand == 2) {
			textView.setMaxLines(300);
			view.setTag(1);
		} else {
			textView.setMaxLines(3);
			view.setTag(2);
		}
	}
	
}
