/*
 * Handles the paged payment-record request of PaymentRecordActivity. The response is parsed as a
 * list of records. That list replaces the adapter data on page 1 and is appended on later pages; a
 * null parse changes nothing. On error, an advanced page index is stepped back, and dismissing the
 * loading state ends both pull animations.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 缴费记录
 */
class PaymentRecordCallback extends ResultCallback {

    /**
     * 外部类
     */
    final PaymentRecordActivity activity;

    PaymentRecordCallback(PaymentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(AppException e) {
        // For example, a failed load of page 2 returns pageIndex to 1, so the next pull-up
        // requests page 2 again.
        if (activity.pageIndex > 1) activity.pageIndex--;
        JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_pay_record_list_fail)));
    }

    @Override
    public void onSuccess(Object o) {
        parsePaymentRecords((String) o);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
    }

    /**
     * 解析缴费记录
     */
    public void parsePaymentRecords(String response) {
        activity.records = JsonUtils.fromJsonType(response, new ParkingPaymentRecordListType(this).getType());
        if (activity.records == null)
            return;

        if (activity.pageIndex == 1) {
            activity.recordAdapter.setData(activity.records);
        } else {
            activity.recordAdapter.addData(activity.records);
        }
    }
}
