/*
 * Handles the add-family-member request of MyFamilyAddActivity. It shows the loading indicator
 * when the request starts and reports failures with a default add-failed message. On success it
 * shows the server message, sets RESULT_OK and closes the activity.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 添加家庭成员
 */
class FamilyAddCallback extends ResultCallback {

    /**
     * Activity
     */
    final MyFamilyAddActivity activity;

    FamilyAddCallback(MyFamilyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_family_add_fail)));
    }

    @Override
    public void onSuccess(Object data) {
        onAddSuccess((String) data);
    }

    /**
     * 添加成功
     */
    public void onAddSuccess(String response) {
        activity.showToast(getErrorMessage());
        // The result is set before finish() so that it is delivered to the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
