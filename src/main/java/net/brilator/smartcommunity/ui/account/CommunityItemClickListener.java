/*
 * Confirm button of the delete-community dialog. It deletes the community that the long-click
 * listener saved in currentComm, passing the list position captured when the dialog was created.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

/**
 * 删除小区确认
 */
class CommunityItemClickListener implements View.OnClickListener {

    /**
     * 位置
     */
    final int position;

    /**
     * 外部类
     */
    final SetCommunityLongClickListener owner;

    CommunityItemClickListener(SetCommunityLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.activity.deleteCommunity(owner.activity.currentComm.commId, position);
    }
}
