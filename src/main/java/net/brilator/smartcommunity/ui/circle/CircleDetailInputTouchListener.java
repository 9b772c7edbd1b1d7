/*
 * Touch listener that, on every touch event, focuses the comment input and asks the input method
 * manager to show the soft keyboard for it.
 */
package net.brilator.smartcommunity.ui.circle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CircleDetailInputTouchListener implements View.OnTouchListener {
    final CircleDetailActivity activity;
    CircleDetailInputTouchListener(CircleDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.commentInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.commentInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.commentInput, 0);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
