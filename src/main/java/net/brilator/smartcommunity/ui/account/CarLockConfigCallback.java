/*
 * Handles the server's answer to switching the car-lock auto setting on or off: on success the new
 * state is saved in preferences, and on error the switch is flipped back.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class CarLockConfigCallback extends ResultCallback {
    final SettingActivity activity;
    final boolean enabled;

    CarLockConfigCallback(SettingActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        // Reverting to !enabled puts the switch back to the state it had before this request.
        activity.lockSwitch.setOpen(!enabled);

        String msg = resolveMessage(e, activity.getString(R.string.error_carlock_config_fail));
        JsonUtils.handleError(getCode(), msg);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        handleResult(result);

    }

    public void handleResult(String result) {
        // Stored as 0 when enabled and 1 when disabled, the same encoding CarLockQueryCallback
        // reads, where 0 opens the switch.
        activity.preferences.putValue("carLockConfig", enabled ? 0 : 1);

    }
}
