/*
 * Handles the server reply to an order submission from WashCarFillOrderActivity. It shows a
 * loading indicator while the request runs, and reports failures through JsonUtils.handleError
 * with a create-order fallback message. On success it parses the reply as a PayOrder, sets
 * businessType to 1, and puts the activity's service address into businessDesc. It then opens
 * PayTypeActivity with the order and closes the fill-order screen.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.PayOrder;
import net.brilator.smartcommunity.ui.paycost.PayTypeActivity;

/**
 * 创建订单回调
 */
class CreateOrderCallback extends ResultCallback {
    final WashCarFillOrderActivity activity;

    CreateOrderCallback(WashCarFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity.activity, R.string.app_comminting);
    }

    @Override
    public void onError(AppException exception) {
        JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_create_order)));
    }

    @Override
    public void onSuccess(Object result) {
        handleOrderResult((String) result);
    }

    //处理订单业务
    public void handleOrderResult(String text){
        // A reply that does not parse gives a null order, which takes the toast branch and leaves
        // the fill-order screen open.
        PayOrder order = JsonUtils.fromJson(text, PayOrder.class);
        if (order != null) {
            order.businessType = 1;
            order.businessDesc = activity.serviceAddress; //服务地址
            ActivityHelper.startActivity(activity.activity, PayTypeActivity.class, "payOrder", com.baoyz.pg.a.a(order));
            activity.finish();
        } else {
            activity.showToastRes(R.string.error_create_order);
        }
    }
}
