/*
 * Receives one page of temporary parking records for ParkingTemporaryRecordActivity. Page 1
 * replaces the adapter's data and later pages are appended. On error the page index is stepped
 * back, so the next pull-up asks for the same page again. When the base class dismisses loading,
 * both pull-to-refresh animations are ended too.
 */
package net.brilator.smartcommunity.ui.paycost;

import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ParkingRecordCallback extends ResultCallback {

    final ParkingTemporaryRecordActivity activity;

    ParkingRecordCallback(ParkingTemporaryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(AppException ex) {
        // Example: a pull-up raised pageIndex from 2 to 3 before the request, so a failure brings
        // it back to 2. Page 1 is never lowered.
        if (activity.pageIndex > 1) activity.pageIndex--;
        JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_pay_record_list_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        String json = (String) obj;
        handleResponse(json);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        activity.refreshView.onPullDownRefreshComplete();
        activity.refreshView.onPullUpRefreshComplete();
    }

    public void handleResponse(String json) {
        // records holds only the latest page; ParkingRecordRefreshListener compares its size with
        // pageSize to decide whether more pages exist.
        activity.records = (List) JsonUtils.fromJsonType(json, new ParkingRecordTypeToken(this).getType());

        if (activity.records != null) {
            if (activity.pageIndex == 1) {
                activity.recordAdapter.setData(activity.records);
            } else {
                activity.recordAdapter.addData(activity.records);
            }
        }
    }

}
