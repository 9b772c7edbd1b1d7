/*
 * Forwards clicks on the title, back and right-hand controls to BaseActivity.onPreClick; one
 * instance is shared by every view findView makes clickable.
 */
package net.brilator.smartcommunity.ui;

import android.view.View;

class PreClickListener implements View.OnClickListener {

    final BaseActivity activity;

    PreClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPreClick(v);
    }
}
