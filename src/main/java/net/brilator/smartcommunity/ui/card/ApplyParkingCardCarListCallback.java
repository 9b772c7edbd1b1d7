/*
 * Loads a car list for the parking-card screen. A loading indicator shows when the request starts.
 * On success the JSON reply is parsed into the activity's car list and the activity then filters
 * it. On failure the error code is reported with a car-list fallback message.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ApplyParkingCardCarListCallback extends ResultCallback {
	final ApplyParkingCardActivity activity;
	
	ApplyParkingCardCarListCallback(ApplyParkingCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_car_list_fail)));
	}

	@Override
	public void onSuccess(Object response) {
		handleCarList((String) response);
	}

	public void handleCarList(String response) {
		// The parsed list replaces activity.cars before filterCars runs, so filtering works on the
		// latest reply.
		activity.cars = JsonUtils.fromJsonType(response, new ApplyParkingCardCarListType(this).getType());
		activity.filterCars();
	}
}
