/*
 * Opens the detail screen for a tapped card: the MemberCarInfo at the clicked position is read
 * from the list activity's XListView and passed as the memberInfo extra that
 * MemberCarDetailActivity.loadData reads.
 */
package net.brilator.smartcommunity.ui.member;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.model.MemberCarInfo;

class MemberCarItemClickListener implements AdapterView.OnItemClickListener {
    MemberCarItemClickListener(MemberCarListActivity activity) {
        listActivity = activity;
    }

    final MemberCarListActivity listActivity;

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        MemberCarInfo info = (MemberCarInfo) listActivity.xListView.getItemAtPosition(position);
        ActivityHelper.startActivity(listActivity,
                MemberCarDetailActivity.class, "memberInfo", info);
    }
}
