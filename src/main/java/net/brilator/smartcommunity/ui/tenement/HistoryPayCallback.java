/*
 * Turns a history-payment list response into rows for TenementHistoryPayActivity, using that
 * activity's refreshView, bills, pageNo and adapter. The caller sets pageNo before the request,
 * and that value decides whether the page replaces the list or is appended to it.
 */
package net.brilator.smartcommunity.ui.tenement;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 历史缴费的回调处理类
 */
class HistoryPayCallback extends ResultCallback {
    final TenementHistoryPayActivity activity;

    HistoryPayCallback(TenementHistoryPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog is shown only when no pull-refresh gesture is already showing its own
        // indicator and pull-up loading is enabled.
        if (!activity.refreshView.isPullRefreshing() && activity.refreshView.isPullLoadEnabled()) {
            ActivityHelper.showLoading(activity);
        }
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object result) {
        parseHistoryResponse((String) result);
    }

    @Override
    public void dismissLoading() {
        // Both pull indicators are closed, so it does not matter which gesture started the
        // request.
        super.dismissLoading();
        activity.refreshView.onPullDownRefreshComplete();
        activity.refreshView.onPullUpRefreshComplete();
    }

    public void parseHistoryResponse(String response) {
        // bills holds only the latest page, which is what HistoryRefreshListener checks to decide
        // whether more pages exist.
        activity.bills = JsonUtils.fromJsonType(response, new HistoryListTypeToken().getType());
        if (activity.bills != null) {
            // Page 1 replaces the list. For example, pageNo 3 appends to the rows of pages 1 and
            // 2.
            if (activity.pageNo == 1) {
                activity.adapter.setData(activity.bills);
            } else {
                activity.adapter.addData(activity.bills);
            }
        } else {
            // A failed parse leaves the old rows in place but still redraws the list.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
