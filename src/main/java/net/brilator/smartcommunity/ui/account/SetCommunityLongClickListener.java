/*
 * A long press on a community row of SetCommunityActivity saves that row's SetCommInfo in
 * currentComm. Only when its applyState is 2 does it show a delete confirmation, whose confirm
 * listener carries the row position.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.model.SetCommInfo;

/**
 * 长点击事件
 */
class SetCommunityLongClickListener implements AdapterView.OnItemLongClickListener {

    /**
     * 外部类
     */
    final SetCommunityActivity activity;

    SetCommunityLongClickListener(SetCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.commAdapter != null && !(view instanceof TextView)) {
            activity.currentComm = (SetCommInfo) activity.listView.getItemAtPosition(position);
            // 申请状态为2时弹出删除确认
            if (activity.currentComm.applyState == 2) {
                activity.dialog = ActivityHelper.createDialog(activity, null, "确定要删除该小区吗？", null,
                        new CommunityItemClickListener(this, position));
                activity.dialog.show();
            }
            // Once an adapter exists, every long press on a non-TextView row is consumed, even
            // when no dialog appears. Otherwise it returns false and the press passes on.
            return true;
        }
        return false;
    }
}
