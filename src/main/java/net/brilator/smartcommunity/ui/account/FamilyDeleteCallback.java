/*
 * Handles the delete-member request of MyFamilyListActivity for the member at position. On success
 * it removes that index from both the members list and the adapter, which keeps the two aligned.
 * Once the list becomes empty, it also removes the hint footer.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 删除成员
 */
class FamilyDeleteCallback extends ResultCallback {

    /**
     * 外部类
     */
    final MyFamilyListActivity activity;

    /**
     * 位置
     */
    final int position;

    FamilyDeleteCallback(MyFamilyListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_delete_fail)));
    }

    @Override
    public void onSuccess(Object o) {
        onDeleteSuccess((String) o);
    }

    /**
     * 删除成功
     */
    public void onDeleteSuccess(String response) {
        activity.showToastRes(R.string.delete_success);
        if (activity.members != null) {
            // Both removals use the same index. Skipping either one would leave the list and the
            // adapter holding different members.
            activity.members.remove(position);
            activity.memberAdapter.removeItem(position);

            // 没有数据时不显示任何提示
            if (activity.members.size() == 0 && activity.listView.getFooterViewsCount() > 0) {
                // The footer-count check avoids removing a footer that was never added.
                activity.listView.removeFooterView(activity.hintView);
            }
        }
    }
}
