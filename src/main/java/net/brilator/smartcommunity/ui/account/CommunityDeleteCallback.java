/*
 * Applies a successful community deletion to the screen: the item at the remembered position is
 * removed from both the activity's list and its adapter, and the footer is dropped once nothing
 * remains.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class CommunityDeleteCallback extends ResultCallback {
    final SetCommunityActivity activity;
    final int position;

    CommunityDeleteCallback(SetCommunityActivity activity, int position) {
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
        String msg = resolveMessage(e, activity.getString(R.string.error_load_fail));
        JsonUtils.handleError(getCode(), msg);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        handleResult(result);
    }

    public void handleResult(String result) {
        LogUtils.i("mmmmmmmmmmmmmmmm--->" + position);
        if (activity.commList != null) {
            // The same index is removed from activity.commList and from the adapter; it must still
            // be in range, since List.remove throws IndexOutOfBoundsException otherwise.
            activity.commList.remove(position);
            activity.commAdapter.removeItem(position);

            // Mirrors SetCommunityCallback, which adds the footer only when the list is non-empty.
            if (activity.commList.size() == 0 && activity.listView.getFooterViewsCount() > 0) {
                activity.listView.removeFooterView(activity.emptyView);
            }
        }
    }
}
