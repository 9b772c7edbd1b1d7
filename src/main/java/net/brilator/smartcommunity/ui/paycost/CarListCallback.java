/*
 * Handles the reply that lists the user's plates for ParkingPayActivity. A loading indicator is
 * shown on start, and errors are reported through JsonUtils. On success the JSON is parsed into
 * Car objects and stored on the activity, the first plate is prefilled, and the list is shown or
 * hidden. The adapter is created on the first reply and refilled on later ones, so the list view
 * keeps a single adapter.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.view.View;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 车牌ResultCallback
 */
class CarListCallback extends ResultCallback {

    final ParkingPayActivity activity;

    CarListCallback(ParkingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException ex) {
        // The car-list failure string is passed to resolveMessage as the fallback text.
        JsonUtils.handleError(getCode(), resolveMessage(ex, activity.getString(R.string.error_car_list_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast expects the body to arrive as a String; any other type throws
        // ClassCastException.
        String json = (String) obj;
        handleResponse(json);
    }

    public void handleResponse(String json) {
        // The raw List cast is unchecked; the token's type makes Gson build Car elements.
        activity.carList = (List) JsonUtils.fromJsonType(json, new CarListTypeToken(this).getType());
        if (CollectionUtils.isNotEmpty(activity.carList)) {
            // Prefilling the first plate lets a user with one car go on without opening the list.
            activity.plateNumberEdit.setText(activity.carList.get(0).plateNumber);
            activity.carListView.setVisibility(View.VISIBLE);
        } else {
            activity.carListView.setVisibility(View.GONE);
        }
        if (activity.carAdapter == null) {
            activity.carAdapter = new CarListAdapter(this, activity, android.R.layout.simple_list_item_1, activity.carList);
            activity.carListView.setAdapter(activity.carAdapter);
        } else {
            activity.carAdapter.setData(activity.carList);
        }
    }

}
