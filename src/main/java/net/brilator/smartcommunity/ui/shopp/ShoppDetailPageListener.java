package net.brilator.smartcommunity.ui.shopp;

import android.view.View;

import com.brinelin.library.widget.OnNumberChangeListener;

class ShoppDetailPageListener implements OnNumberChangeListener {
	final ShoppDetailActivity activity;

	ShoppDetailPageListener(ShoppDetailActivity shoppDetailActivity) {
		activity = shoppDetailActivity;
	}

	@Override
	public void onNumberChanged(View view, int num) {
		// AddCartCallback reads goodsNum later to raise the cart count.
		activity.goodsNum = num;// 用户选择商品的数量
	}
}
