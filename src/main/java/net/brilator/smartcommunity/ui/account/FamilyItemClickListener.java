/*
 * Opens MyFamilyAddActivity to edit the tapped member, with the member as the param extra and
 * request code 1001. Taps on TextView rows, and any tap while ownerFlag is not 0, are ignored.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;

/**
 * 家庭成员点击事件
 */
class FamilyItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * activity
     */
    final MyFamilyListActivity activity;

    FamilyItemClickListener(MyFamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (view instanceof TextView || activity.ownerFlag != 0)
            return;

        ActivityHelper.startActivity(activity, MyFamilyAddActivity.class, "param", activity.memberAdapter.getItem(i), 1001);
    }
}
