/*
 * Click listener that forwards every click, whatever the view, to the vote activity's
 * initTitleBar().
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;

class CircleVoteSubmitListener implements View.OnClickListener {
    final CircleVoteActivity activity;
    CircleVoteSubmitListener(CircleVoteActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.initTitleBar();
    }
}
