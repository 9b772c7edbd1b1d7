/*
 * Handles the server reply to a password change. Once the change succeeds, the user must log in
 * again: the success toast is shown, the stored session is cleared, the login screen is opened,
 * and both the settings screen and this screen are closed. A loading dialog is shown at the start
 * of every request.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ModifyPasswordCallback extends ResultCallback {
    ModifyPasswordCallback(ModifyPasswordActivity activity) {
        passwordActivity = activity;
    }

    final ModifyPasswordActivity passwordActivity;

    @Override
    public void onStart() {
        super.onStart();
        com.brinelin.library.common.ActivityHelper.showLoading(passwordActivity);
    }

    @Override
    public void onError(AppException ex) {
        JsonUtils.handleError(getCode(), resolveMessage(ex, passwordActivity.getString(R.string.error_update_pwd_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        handlePasswordChanged((String) obj);
    }

    public void handlePasswordChanged(String json) {
        passwordActivity.showToastRes(R.string.change_password_success);
        // The session is cleared before the login screen opens, so that screen starts without the
        // old credentials.
        MyApplication.clearCurrentSession();
        passwordActivity.gotoLogin();
        // SettingActivity is finished as well, so pressing back from login does not return into
        // the logged-out settings.
        com.brinelin.library.control.AppManager.getInstance().finishActivity(SettingActivity.class);
        passwordActivity.finish();
    }
}
