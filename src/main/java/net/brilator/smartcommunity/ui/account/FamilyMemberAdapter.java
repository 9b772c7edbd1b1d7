/*
 * Binds each FamilyMember to a row of adapter_my_family_list. It passes the member's name and
 * phone to the view helper under their view ids. It also passes a flag for tv_right_small that is
 * true only when the activity's ownerFlag is 0; the activity is reached through the owning
 * FamilyListCallback.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Context;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.FamilyMember;

/**
 * 家庭成员适配器
 */
class FamilyMemberAdapter extends com.a.a.g<FamilyMember> {

    /**
     * 外部类
     */
    final FamilyListCallback owner;

    FamilyMemberAdapter(FamilyListCallback owner, Context context, int layoutResId, List<FamilyMember> items) {
        super(context, layoutResId, items);
        this.owner = owner;
    }

    @Override
    protected void a(com.a.a.b viewHelper, FamilyMember item, boolean isScrolling) {
        viewHelper.a(R.id.tv_my_family_name, item.memberName);
        viewHelper.a(R.id.tv_my_family_phone, item.memberPhone);

        viewHelper.a(R.id.tv_right_small, owner.activity.ownerFlag == 0);
    }

}
