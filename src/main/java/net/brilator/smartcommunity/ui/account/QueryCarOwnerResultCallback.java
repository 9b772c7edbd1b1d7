/*
 * Handles the car owner query of QueryCarOwnerActivity and shows a loading indicator when the
 * request starts. The response is parsed as a list of QueryCarOwnerInfo. A non-empty list hides
 * carLayout and fills the owner adapter. A null or empty list shows a not-found toast, makes
 * carLayout visible and clears the adapter.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 车主信息
 */
class QueryCarOwnerResultCallback extends ResultCallback {

    /**
     * 外部类
     */
    final QueryCarOwnerActivity activity;

    QueryCarOwnerResultCallback(QueryCarOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object o) {
        parseCarOwners((String) o);
    }

    /**
     * 解析车主数据
     */
    public void parseCarOwners(String response) {
        activity.owners = JsonUtils.fromJsonType(response, new CarOwnerListType(this).getType());
        if (activity.owners != null && activity.owners.size() > 0) {
            activity.carLayout.setVisibility(View.GONE);
            activity.ownerAdapter.setData(activity.owners);
        } else {
            activity.showToast("没有您要找的车辆");
            activity.carLayout.setVisibility(View.VISIBLE);

            // Clearing stops owners from an earlier query from staying in the list after a search
            // that finds nothing.
            activity.ownerAdapter.clear();
        }
    }
}
