/*
 * Confirm button of the delete-member dialog. It deletes the member saved by
 * FamilyItemLongClickListener, passing the saved row position in pageNo and the member's phone.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

/**
 * 家庭成员删除确认
 */
class FamilyDeleteConfirmListener implements View.OnClickListener {

    /**
     * 外部类
     */
    final FamilyItemLongClickListener owner;

    FamilyDeleteConfirmListener(FamilyItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.deleteMember(owner.activity.pageNo, owner.activity.selectedMember.memberPhone);
    }
}
