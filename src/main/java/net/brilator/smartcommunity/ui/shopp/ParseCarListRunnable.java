/*
 * Runs as a task to turn the cart list JSON into ShoppCarInfo objects stored on the activity. It
 * then sends message 1002 to the activity's handler, which rebuilds the list.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.data.JsonUtils;

import java.util.List;

class ParseCarListRunnable implements Runnable {
	final CarListCallback outer;
	final String json;

	ParseCarListRunnable(CarListCallback carListCallback, String str) {
		outer = carListCallback;
		json = str;
	}

	@Override
	public void run() {
		try {
			outer.activity.cartInfos = (List) JsonUtils.fromJsonType(json, new ShoppCarListTypeToken(this).getType());
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
			outer.onError(AppException.convertException(e));
		}
		// Sent whether or not parsing failed, so the handler runs with whatever cartInfos holds at
		// that point.
		outer.activity.selectionHelper.sendEmptyMessage(1002);
	}
}
