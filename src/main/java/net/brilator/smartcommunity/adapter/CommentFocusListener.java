/*
 * Records which comment box in ShoppCarAdapter was last touched, so that getView can give focus
 * back to that box when rows are bound again.
 */
package net.brilator.smartcommunity.adapter;

import android.view.MotionEvent;
import android.view.View;

class CommentFocusListener implements View.OnTouchListener {
	final ShoppCarAdapter adapter;

	CommentFocusListener(ShoppCarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.focusedPosition = (Integer) v.getTag();
		}
		// Returning false leaves the touch unconsumed, so the EditText still handles it and takes
		// focus.
		return false;
	}

}
