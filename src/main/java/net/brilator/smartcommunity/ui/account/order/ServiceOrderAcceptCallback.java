/*
 * Callback for accepting a service order. It shows a loading dialog while the request runs. On
 * success it marks the loaded order as state 5 and hides the acceptance buttons. It then
 * broadcasts a refresh event so other screens can reload, and closes the detail screen.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.simple.eventbus.EventBus;

/**
 * 服务类订单验收回调
 */
class ServiceOrderAcceptCallback extends ResultCallback {
    final ServiceOrderDetailActivity activity;

    ServiceOrderAcceptCallback(ServiceOrderDetailActivity serviceOrderDetailActivity) {
        this.activity = serviceOrderDetailActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_acceptance_fail)));
    }

    @Override
    public void onSuccess(Object result) {
        handleAcceptResult((String) result);
    }

    public void handleAcceptResult(String result) {
        // The local copy is updated as well as the buttons, in case it is read before the activity
        // finishes.
        activity.order.orderState = 5;
        activity.acceptanceButtonsLayout.setVisibility(View.GONE);
        // The payload is 0 under the tag "eventbus_refreshOrderInfo"; only subscribers registered
        // for that tag receive it.
        EventBus.getDefault().post(0, "eventbus_refreshOrderInfo");
        activity.finish();
    }
}
