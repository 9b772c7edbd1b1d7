/*
 * Reads the car-lock settings from a server response and applies them to the settings screen: the
 * auto flag is saved to preferences and shown on the switch, and the car-lock row is made visible
 * when the user has at least one parking card.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CarLockQueryCallback extends ResultCallback {
    final SettingActivity activity;

    CarLockQueryCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        String msg = resolveMessage(e, activity.getString(R.string.error_qurey_carlock_config_fail));
        JsonUtils.handleError(getCode(), msg);
    }

    @Override
    public void onSuccess(Object o) throws JSONException {
        String result = (String) o;
        handleResult(result);
    }

    public void handleResult(String result) throws JSONException {
        LogUtils.i("xxxxxxxxxxxxxxxxxx-->" + result);
        // Stays 0 when "isAuto" is present but empty, which then stores 0 and shows the switch
        // open.
        int isAuto = 0;
        // The parsed body comes from getJson() on the base callback; the result string itself is
        // only logged.
        JSONObject json = getJson();
        if (json != null && json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            if (data != null) {
                if (data.has("isAuto")) {
                    String value = data.getString("isAuto");
                    if (CollectionUtils.isNotEmpty(value)) {
                        isAuto = Integer.parseInt(value);
                    }
                    activity.preferences.putValue("carLockConfig", isAuto);
                    activity.lockSwitch.setOpen(isAuto == 0);
                }

                // The row is only ever made visible here; a count of 0 or a missing key leaves its
                // current visibility as it is.
                if (data.has("parkingCardCount")
                        && data.getInt("parkingCardCount") > 0) {
                    activity.findViewById(R.id.setting_car_lock).setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
