/*
 * Routes taps on tv_title_right to the TitleRightCallback held by MainActivity, ignoring any other
 * view id. The callback field is read without a null check, so one must be registered before the
 * first tap.
 */
package net.brilator.smartcommunity.ui;

import android.view.View;

import net.brilator.smartcommunity.R;

class TitleRightClickListener implements View.OnClickListener {

    final MainActivity activity;

    TitleRightClickListener(MainActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right)
            activity.titleRightCallback.onTitleRightClick();
    }

}
