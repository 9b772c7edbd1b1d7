/*
 * Routes a click on the service-order action view to the detail activity's cancelOrder.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;

/**
 * 服务类订单操作的点击监听器
 */
class ServiceOrderActionClickListener implements View.OnClickListener{
	final ServiceOrderDetailActivity activity;

	@Override
	public void onClick(View v) {
		activity.cancelOrder();
	}

    ServiceOrderActionClickListener(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }
}
