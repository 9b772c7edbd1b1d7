package net.brilator.smartcommunity.ui.account;

import android.view.View;

/**
 * Deletes the community at the captured list position, using the activity's currentComm id as read
 * at click time.
 */
class CommunityItemClickListener implements View.OnClickListener {
    final int position;
    final SetCommunityLongClickListener parent;

    CommunityItemClickListener(SetCommunityLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.activity.deleteCommunity(parent.activity.currentComm.commId, position);
    }
}
