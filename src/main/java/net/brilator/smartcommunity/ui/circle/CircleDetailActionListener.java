/*
 * Click handler that forwards every click, whatever view it came from, to the detail activity's
 * applyEvent().
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;

class CircleDetailActionListener implements View.OnClickListener {
    final CircleDetailActivity activity;
    CircleDetailActionListener(CircleDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.applyEvent();
    }
}
