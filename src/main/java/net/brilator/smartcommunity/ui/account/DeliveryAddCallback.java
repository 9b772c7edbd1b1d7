/*
 * Finishes the add-delivery-address screen once the server call succeeds and returns RESULT_OK to
 * the caller; failures go through JsonUtils.handleError and leave the screen open.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;
import android.content.Intent;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class DeliveryAddCallback extends ResultCallback {
    final DeliveryAddActivity activity;

    DeliveryAddCallback(DeliveryAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        String msg = resolveMessage(e, activity.getString(R.string.error_carlock_config_fail));
        JsonUtils.handleError(getCode(), msg);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        handleResult(result);
    }

    public void handleResult(String result) {
        // The result Intent targets DeliveryAddressActivity and carries no extras; the response
        // body is not read, so any success closes the screen.
        Intent intent = new Intent(activity, DeliveryAddressActivity.class);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
