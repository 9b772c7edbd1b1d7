/*
 * Result callback for a delivery-address change request: it shows the loading indicator when the
 * request starts and routes failures to JsonUtils.handleError. On success it asks the activity to
 * fetch the address list again, so the screen shows the change.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class DeliveryAddressRefreshCallback extends ResultCallback {
    final DeliveryAddressActivity activity;

    DeliveryAddressRefreshCallback(DeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        // Errors do not trigger a reload, so the list keeps its previous contents.
        String msg = resolveMessage(e, activity.getString(R.string.error_carlock_config_fail));
        JsonUtils.handleError(getCode(), msg);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        handleResult(result);
    }

    /**
     * Any success reloads through requestAddressList; the response body itself is not read.
     */
    public void handleResult(String result) {
        activity.requestAddressList();
    }
}
