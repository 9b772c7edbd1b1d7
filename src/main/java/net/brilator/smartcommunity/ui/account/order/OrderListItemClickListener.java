/*
 * Opens the detail screen that matches a tapped order's type, passing the order number under the
 * "orderNum" key.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.model.MerchantOrder;

/**
 * 订单列表项点击监听器
 */
class OrderListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies the list adapter whose items are MerchantOrder objects, and the activity used to
     * start the detail screen.
     */
    final OrderListFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // order_type 3 opens the service detail, 2 opens the shopping detail, and every other
        // value, including unknown ones, falls through to the wash-car detail.
        if(((MerchantOrder) fragment.mWashCarOrderAdapter.getItem(position)).order_type==3){
            ActivityHelper.startActivity(fragment.getActivity(), ServiceOrderDetailActivity.class,"orderNum", ((MerchantOrder) fragment.mWashCarOrderAdapter.getItem(position)).orderNum);
        }else if(((MerchantOrder) fragment.mWashCarOrderAdapter.getItem(position)).order_type==2){
            ActivityHelper.startActivity(fragment.getActivity(), ShoppOrderDetailActivity.class, "orderNum", ((MerchantOrder) fragment.mWashCarOrderAdapter.getItem(position)).orderNum);
        }else{
            ActivityHelper.startActivity(fragment.getActivity(), WashCarOrderInfoActivity.class, "orderNum", ((MerchantOrder) fragment.mWashCarOrderAdapter.getItem(position)).orderNum);
        }
	}

    OrderListItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }
}
