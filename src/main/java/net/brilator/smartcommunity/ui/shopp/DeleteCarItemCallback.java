/*
 * Handles the reply to deleting one cart row, keeping the row position given when the request was
 * made. On success it drops that row from the adapter and removes the footer view once the list is
 * empty. It then recomputes the selection and stores the new total goods quantity in preferences.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import java.util.Iterator;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ShoppCarInfo;

/**
 * 删除购物车中的商品回调接口
 */
class DeleteCarItemCallback extends ResultCallback {
	final ShoppCarActivity activity;
	/**
	 * Adapter position captured when the delete was requested; removeItem uses it as given when
	 * the reply arrives.
	 */
	final int position;

	DeleteCarItemCallback(ShoppCarActivity shoppCarActivity, int positin) {
		activity = shoppCarActivity;
		position = positin;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(this.activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_shopp_add_car_fail)));
	}

	@Override
	public void onSuccess(Object obj) {
		handleDeleteResult(((String) obj));
	}

	public void handleDeleteResult(String result) {
		LogUtils.i("cccccccccc"+result);
		activity.cartAdapter.removeItem(position);
		activity.cartAdapter.notifyDataSetChanged();
		if (activity.cartAdapter.getItems().size() == 0 && activity.listView.getFooterViewsCount() > 0) {
			activity.listView.removeFooterView(activity.emptyHintView);
		}
		activity.updateSelection(activity.cartAdapter.getItems(), 0);
		activity.showToast("删除成功");
		if (activity.cartAdapter.getItems() == null || activity.cartAdapter.getItems().size() <= 0) {
			activity.preferences.putValue("shopp_car_num", 0);
		} else {
			// Sums goodsAmount over the remaining rows, e.g. rows of 2 and 3 store 5, so the
			// stored count is in units rather than rows.
			int num = 0;
			ShoppCarInfo carInfo;
			for (Iterator<ShoppCarInfo> its = activity.cartAdapter.getItems().iterator(); its.hasNext();) {
				carInfo = its.next();
				num = num + carInfo.goodsAmount;
			}
			activity.preferences.putValue("shopp_car_num", num);
		}
	}
}
