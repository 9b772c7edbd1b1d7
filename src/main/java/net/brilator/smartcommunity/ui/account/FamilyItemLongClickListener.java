/*
 * On a long press over a member row, it stores the row position in pageNo and the member in
 * selectedMember. It then shows a delete confirmation whose OK button is
 * FamilyDeleteConfirmListener, which reads those two fields when clicked.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.FamilyMember;

/**
 * 列表长点击事件
 */
class FamilyItemLongClickListener implements AdapterView.OnItemLongClickListener {

    /**
     * 外部类
     */
    final MyFamilyListActivity activity;

    FamilyItemLongClickListener(MyFamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning false leaves the long press unhandled for TextView rows and whenever ownerFlag
        // is not 0.
        if (activity.ownerFlag != 0 || view instanceof TextView)
            return false;

        // 保存当前点击的条目位置
        activity.pageNo = i;
        activity.selectedMember = (FamilyMember) activity.listView.getItemAtPosition(i);

        activity.dialog = ActivityHelper.createDialog(activity,
                activity.getString(R.string.delete_confirm),
                activity.getString(R.string.family_delete_confirm_tips),
                new FamilyDeleteConfirmListener(this), activity.getString(R.string.app_ok), true);
        activity.dialog.show();

        return true;
    }
}
