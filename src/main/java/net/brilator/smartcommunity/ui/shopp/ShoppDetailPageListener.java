/*
 * Records the quantity picked in the detail page's number control on the activity, where the
 * add-to-cart callback later adds it to the cart count.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;

import com.brinelin.library.widget.OnNumChangeListener;

class ShoppDetailPageListener implements OnNumChangeListener {
	final ShoppDetailActivity activity;

	ShoppDetailPageListener(ShoppDetailActivity shoppDetailActivity) {
		activity = shoppDetailActivity;
	}

	@Override
	public void onNumChange(View view, int num) {
		activity.goodsNum = num;// 用户选择商品的数量
	}
}
