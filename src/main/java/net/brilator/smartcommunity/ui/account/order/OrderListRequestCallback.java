/*
 * Callback for the paged order-list request. It works with the pull-to-refresh listener, which
 * advances pageIndex before each fetch. On success the page is parsed and handed to the fragment,
 * and on failure the page advance is undone. Both pull indicators are closed whenever loading
 * ends.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;
import android.text.TextUtils;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MerchantOrderList;

/**
 * 请求订单列表的回调
 */
class OrderListRequestCallback extends ResultCallback {
    final OrderListFragment fragment;

    OrderListRequestCallback(OrderListFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 下拉刷新或上拉加载时不再另外显示加载框
        if (!fragment.mPullRefresh.isPullRefreshing() && !fragment.mPullRefresh.isPullLoading()) {
            ActivityHelper.showLoading(fragment.mActivity);
        }
    }

    @Override
    public void onError(AppException error) {
        // This undoes the pull-up increment so that the next pull-up asks for the same page again.
        // For example, a failed page 3 resets the index to 2, and the next pull-up asks for 3
        // again. Page 1 is never lowered.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
        // The guard is on mActivity rather than isAdded, because the message text is read from the
        // activity.
        if (fragment.mActivity != null) {
            JsonUtils.handleError(getCode(), resolveMessage(error, fragment.mActivity.getString(R.string.error_order_list_fail)));
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleOrderListResult((String) result);
    }

    @Override
    public void dismissLoading() {
        // The callback does not record which gesture started the request, so both the pull-down
        // and the pull-up indicators are completed.
        super.dismissLoading();
        fragment.mPullRefresh.onPullDownRefreshComplete();
        fragment.mPullRefresh.onPullUpRefreshComplete();
    }

    public void handleOrderListResult(String result) {
        // An empty body skips parsing; the adapter is only notified, so it redraws its current
        // data.
        if (!TextUtils.isEmpty(result)) {
            fragment.mMerchantOrderList = JsonUtils.fromJson(result, MerchantOrderList.class);
            if (fragment.mMerchantOrderList != null) {
                // The page's orders go into mTempOrderInfos, and adapterAdapter on the fragment
                // then applies them to the list.
                fragment.mTempOrderInfos = fragment.mMerchantOrderList.merOrderList;
                fragment.adapterAdapter();
            } else if (fragment.isAdded()) {
                ActivityHelper.showToast((Context) fragment.mActivity, R.string.error_order_list_fail);
            }
        } else {
            fragment.mWashCarOrderAdapter.notifyDataSetChanged();
        }
        // Called for its effect on the fragment; the boolean it returns is not used here.
        fragment.hasMoreData();
    }
}
