/*
 * Rebuilds the cart screen when message 1002 arrives after parsing. It adjusts the footer view
 * against the list size, sets a fresh ShoppCarAdapter over cartInfos and recomputes the selection.
 * It also stores the total goods quantity under "shopp_car_num". Other message codes are ignored.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.app.Activity;
import android.os.Message;

import com.brinelin.library.control.ActivityHandler;

import java.util.Iterator;

import net.brilator.smartcommunity.model.ShoppCarInfo;

/**
 * 购物车处理器
 */
class ShoppCarHandler extends ActivityHandler {
	final ShoppCarActivity activity;

	ShoppCarHandler(ShoppCarActivity shoppCarActivity, Activity activity2) {
		super(activity2);
		activity = shoppCarActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			if (activity.cartInfos != null) {
				if ((activity.cartInfos).size() == 0 && activity.listView.getFooterViewsCount() > 0) {
					activity.listView.removeFooterView(activity.emptyHintView);
				}
				if ((activity.cartInfos).size() > 0 && activity.listView.getFooterViewsCount() == 0) {
					activity.listView.addFooterView(activity.emptyHintView);
				}
				activity.listView.setAdapter(activity.cartAdapter = new ShoppCarAdapter(this, activity, activity.cartInfos));
				activity.updateSelection(activity.cartAdapter.getItems(), 0);
			}
			// With no parsed list the footer is removed and the previous adapter stays on the list
			// view.
			if (activity.cartInfos == null) {
				activity.listView.removeFooterView(activity.emptyHintView);
			}
			if (activity.cartInfos == null || activity.cartInfos.size() <= 0) {
				activity.preferences.putValue("shopp_car_num", 0);
			} else {
				// The total is the sum of goodsAmount, e.g. amounts 1 and 4 store 5; a null or
				// empty list stores 0.
				int num = 0;
				ShoppCarInfo car;
				for (Iterator<ShoppCarInfo> its = activity.cartInfos.iterator(); its.hasNext();) {
					car = its.next();
					num = num + car.goodsAmount;
				}
				activity.preferences.putValue("shopp_car_num", num);
			}
			break;
		}
	}
}
