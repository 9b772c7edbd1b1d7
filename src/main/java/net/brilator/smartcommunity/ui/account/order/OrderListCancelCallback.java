/*
 * Callback for the order-cancel request made from the order list. It shows a loading dialog when
 * the request starts. A failure is reported only while the fragment is attached. On success the
 * response body is ignored and the fragment is asked to reload its orders.
 */
package net.brilator.smartcommunity.ui.account.order;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 取消订单的回调
 */
class OrderListCancelCallback extends ResultCallback {
    final OrderListFragment fragment;

    OrderListCancelCallback(OrderListFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.mActivity);
    }

    @Override
    public void onError(AppException e) {
        // Guarded because getString needs an attached fragment.
        if (fragment.isAdded()) {
            JsonUtils.handleError(getCode(), resolveMessage(e, fragment.getString(R.string.error_order_cancel_fail)));
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleCancelOrderResult((String) result);
    }

    public void handleCancelOrderResult(String result) {
        // The list is refreshed through the fragment with argument 0, rather than the adapter
        // being edited locally.
        fragment.refreshOrderInfos(0);
    }
}
