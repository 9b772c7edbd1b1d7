/*
 * Loads the property bill summary for TenementBillActivity. onStart shows a loading dialog unless
 * a pull-down refresh is in progress, and parseBillResponse fills the arrears and prepaid totals
 * and the bill list from the parsed JSON. dismissLoading closes the pull-down indicator together
 * with the dialog.
 */
package net.brilator.smartcommunity.ui.tenement;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物业账单的回调处理类
 */
class TenementBillCallback extends ResultCallback {
    final TenementBillActivity activity;

    TenementBillCallback(TenementBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A pull-down gesture already shows its own indicator, so the dialog is used only for
        // other loads.
        if (!activity.refreshView.isPullRefreshing()) {
            ActivityHelper.showLoading(activity);
        }
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(),resolveMessage(e, activity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object result) throws JSONException {
        parseBillResponse((String) result);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Only the pull-down indicator is completed here, since nothing in this callback starts a
        // pull-up.
        activity.refreshView.onPullDownRefreshComplete();
    }

    public void parseBillResponse(String response) throws JSONException {
        // The method reads getJson() from ResultCallback. A response without data leaves the
        // totals and the list untouched.
        JSONObject result = getJson();
        if (result != null && result.has("data")) {
            JSONObject data = result.getJSONObject("data");

            // A missing total counts as 0. Both totals are shown through pay_money_format, so
            // totalFee 12.5 is formatted with that resource.
            activity.arrearageAmount = data.has("totalFee") ? data.getDouble("totalFee") : 0;
            activity.prepayAmount = data.has("totalAmt") ? data.getDouble("totalAmt") : 0;
            activity.arrearageMoneyView.setText(activity.getResources().getString(R.string.pay_money_format, activity.arrearageAmount));
            activity.prepayView.setText(activity.getResources().getString(R.string.pay_money_format, activity.prepayAmount));
            // Without propertyList, the previous bills stay. propertyList is read as a string and
            // parsed with BillListTypeToken's type.
            if (data.has("propertyList")) {
                String propertyList = data.getString("propertyList");
                activity.bills = JsonUtils.fromJsonType(propertyList, new BillListTypeToken().getType());
                // A failed parse keeps the adapter's old rows but redraws them.
                if (activity.bills != null) {
                    activity.adapter.setData(activity.bills);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
