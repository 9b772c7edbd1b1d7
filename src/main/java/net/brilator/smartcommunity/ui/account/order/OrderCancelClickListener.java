/*
 * Click handler tied to one order number; each click hands that number to the fragment reached
 * through the owning adapter, which carries out the cancellation.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;

/**
 * 取消订单的点击监听器
 */
class OrderCancelClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    final String orderNum;

    OrderCancelClickListener(OrderListAdapter orderListAdapter, String orderNum) {
        this.owner = orderListAdapter;
        this.orderNum = orderNum;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.orderCancel(orderNum);
    }
}
