/*
 * Loads the user's community list into the set-community screen. The response is parsed into
 * activity.commList, the first community may become the stored default, and the footer and adapter
 * are updated to match. A null parse clears the existing adapter instead.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.SetCommInfo;

class SetCommunityCallback extends ResultCallback {
    final SetCommunityActivity activity;

    SetCommunityCallback(SetCommunityActivity activity) {
        this.activity = activity;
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
        activity.commList = (List) JsonUtils.fromJsonType(result, new CommunityListTypeToken(this).getType());
        if (activity.commList != null) {
            // Only when MyApplication.isFlagTwo() is true and at least one community came back are
            // the first community's id and name saved as the default, with set_commId marked 1.
            if (MyApplication.isFlagTwo() && !activity.commList.isEmpty()) {
                // 设置默认小区
                SetCommInfo commInfo = activity.commList.get(0);
                activity.preferences.putValue("commID", commInfo.commId);
                activity.preferences.putValue("commName", commInfo.commName);

                // 标记已设置小区
                activity.preferences.putValue("set_commId", 1);
            }

            // The footer is added once, and only for a non-empty list; CommunityDeleteCallback
            // removes it when the list empties.
            if (activity.commList.size() > 0 && activity.listView.getFooterViewsCount() == 0) {
                activity.listView.addFooterView(activity.emptyView);
            }

            // The first load creates and attaches the adapter; later loads reuse it and replace
            // its data.
            if (activity.commAdapter == null) {
                activity.commAdapter = new CommunityListAdapter(this, activity, activity.commList);
                activity.listView.setAdapter(activity.commAdapter);
            } else {
                activity.commAdapter.setData(activity.commList);
            }
        } else if (activity.commAdapter != null) {
            activity.commAdapter.clear();
        }
    }
}
