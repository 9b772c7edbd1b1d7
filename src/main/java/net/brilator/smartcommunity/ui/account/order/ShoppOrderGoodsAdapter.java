/*
 * Shows a shopping order's goods with the shopping-cart layout; tapping an item opens its goods
 * page.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;

import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.adapter.ShoppCarAdapter;
import net.brilator.smartcommunity.model.ShoppCarInfo;
import net.brilator.smartcommunity.ui.merchant.MerchantOrderActivity;

/**
 * 购物类订单详情的商品适配器
 */
class ShoppOrderGoodsAdapter extends ShoppCarAdapter {
    final ShoppOrderDetailActivity activity;

    ShoppOrderGoodsAdapter(ShoppOrderDetailActivity shoppOrderDetailActivity, Context context, List list) {
        super(context, list);
        this.activity = shoppOrderDetailActivity;
    }

    @Override
    public void onItemClick(ShoppCarInfo shopCarInfo) {
        // The goods identifier is passed under the "goodsId" key, and the activity serves as the
        // context for starting the screen.
        ActivityHelper.startActivity(activity, MerchantOrderActivity.class, "goodsId", shopCarInfo.goodsId);
    }

}
