/*
 * Handles the reply that creates a visitor parking order from ParkingPayActivity. Start shows
 * loading, and errors are reported through JsonUtils with the trade-number failure text as
 * fallback. A body that parses to a VisitorOrder with nonzero totalFee opens TemporaryPayActivity,
 * passing the order wrapped by PG.createParcelable under visitorOrder. An empty body or a zero fee
 * shows the zero-amount message, and an unparsable body shows the order failure text.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.text.TextUtils;

import com.baoyz.pg.PG;
import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.VisitorOrder;

/**
 * 车辆缴费订单ResultCallback
 */
class VisitorOrderCallback extends ResultCallback {

    final ParkingPayActivity activity;

    VisitorOrderCallback(ParkingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException ex) {
        JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_order_tradeNo_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        String json = (String) obj;
        handleResponse(json);
    }

    public void handleResponse(String json) {
        if (!TextUtils.isEmpty(json)) {
            VisitorOrder order = JsonUtils.fromJson(json, VisitorOrder.class);
            if (order != null) {
                // Example: a totalFee of 0 means nothing is owed, so no payment screen opens. Any
                // other value, negative included, goes on to TemporaryPayActivity.
                if (order.totalFee != 0) {
                    ActivityHelper.startActivity(activity, TemporaryPayActivity.class, "visitorOrder", PG.createParcelable(order));
                } else {
                    activity.showToastRes(R.string.temporaray_pay_order_amount_zero);
                }
            } else {
                activity.showToastRes(R.string.error_order_tradeNo_fail);
            }
        } else {
            activity.showToastRes(R.string.temporaray_pay_order_amount_zero);
        }

    }

}
