/*
 * Loads an order's status history into the status activity's adapter. A loading dialog is shown at
 * start, and errors are reported with a generic load-failure fallback. On success the JSON list is
 * parsed through a type token, and the adapter is refilled or emptied.
 */
package net.brilator.smartcommunity.ui.account.order;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 获取订单状态列表的回调
 */
class OrderStatusListRequestCallback extends ResultCallback {
    OrderStatusListRequestCallback(OrderStatusListActivity orderStatusListActivity) {
        this.activity = orderStatusListActivity;
    }

    /**
     * The activity owns statusInfos and statusAdapter, which this callback overwrites.
     */
    final OrderStatusListActivity activity;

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
    public void onSuccess(Object result) {
        handleStatusListResult((String) result);
    }

    public void handleStatusListResult(String result) {
        // A type token is needed because a List's element type is erased at runtime; without it,
        // Gson could not build OrderStatusInfo items.
        activity.statusInfos = (List) JsonUtils.fromJsonType(result, new OrderStatusListTypeToken(this).getType());

        // A null parse clears the adapter, so a failed response shows an empty list rather than
        // the previous entries.
        if (activity.statusInfos != null) {
            activity.statusAdapter.replaceItems(activity.statusInfos);
        } else {
            activity.statusAdapter.clear();
        }
    }
}
