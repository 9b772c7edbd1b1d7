/*
 * Hides the soft keyboard on any touch of the view it is attached to, and returns false so the
 * touch still goes on to the view's usual handling.
 */
package net.brilator.smartcommunity.ui;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final BaseActivity activity;

    HideKeyboardTouchListener(BaseActivity act) {
        activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }

}
