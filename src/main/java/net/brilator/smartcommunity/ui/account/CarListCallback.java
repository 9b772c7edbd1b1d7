/*
 * Handles the response of a car list request for MyCarActivity. How loading is shown depends on
 * whether a pull gesture started the request. A successful response is parsed into the activity's
 * car list and adapter. Errors go to JsonUtils.handleError with the response code and a fallback
 * car-list message.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CarListAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 车辆列表回调
 * 
 */
class CarListCallback extends ResultCallback {
	final MyCarActivity activity;

	CarListCallback(MyCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The loading dialog is skipped while the list already shows its own pull-to-refresh or
		// pull-to-load indicator, so only one progress display appears.
		if (!activity.refreshListView.isPullRefreshing()
				&& !activity.refreshListView.isPullLoading())
			ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException error) {
		JsonUtils.handleError(getCode(),
				resolveMessage(error, activity.getString(R.string.error_car_list_fail)));
	}

	@Override
	public void onSuccess(Object message) {
		parseCarList((String) message);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		// Both pull states are completed whichever gesture started the request, so neither
		// indicator keeps spinning.
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
	}

	/** 解析车辆列表数据 */
	public void parseCarList(String data) {
		// activity.cars is replaced even when parsing returns null; in that case the footer and
		// adapter below are left as they were.
		activity.cars = (List) JsonUtils.fromJsonType(data,new CarListTypeToken(this).getType());
		if (activity.cars != null) {
			// The hint footer is added only outside choice mode and only when at least one car
			// came back; the footer count check stops a second copy being added on later
			// refreshes.
			if (!activity.choiceMode && activity.cars.size() > 0
					&& activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.hintView);
			}
			// The adapter is created on the first non-null result and only given new data
			// afterwards.
			if (activity.carAdapter == null) {
				activity.carAdapter = new CarListAdapter(
						activity, activity.cars);
				activity.listView.setAdapter(activity.carAdapter);
			} else {
				activity.carAdapter
						.setData(activity.cars);
			}
		}
	}
}
