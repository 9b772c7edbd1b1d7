/*
 * Wires the order-list row buttons to OrderListFragment. Pay asks the fragment for the order's
 * details, and cancel opens a confirmation dialog whose OK is handled by OrderCancelClickListener.
 * Status opens OrderStatusListActivity for that order number.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;

import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.MerchantOrderAdapter;
import net.brilator.smartcommunity.model.MerchantOrder;

class OrderListAdapter extends MerchantOrderAdapter {
	final OrderListFragment fragment;
	OrderListAdapter(OrderListFragment fragment,Context context, List<MerchantOrder> data) {
		super(context, data);
		this.fragment=fragment;
	}

	@Override
	public void onPayClick(MerchantOrder order) {
		fragment.getOrderDetail(order.orderNum,order.order_type);
		}

	@Override
	public void onCancelClick(MerchantOrder order) {
		final String orderNum = order.orderNum;
		// Each cancel click builds a new dialog bound to that row's order number and stores it in
		// fragment.mCancelDialog, replacing any earlier one.
		fragment.mCancelDialog = ActivityHelper.showDialog(
				fragment.mActivity,
				null,
				fragment.getString(R.string.order_cancel_confirm_tips),
				new OrderCancelClickListener(this, orderNum),
				fragment.getString(R.string.app_ok), true);
	}



	@Override
	public void onLookStatusClick(MerchantOrder order) {
		ActivityHelper.startActivity(fragment.mActivity, OrderStatusListActivity.class,
				"orderNum", order.orderNum);
		
	}
}
