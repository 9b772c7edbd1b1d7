/*
 * Receives one district-level response for the picker and hands the JSON to a background
 * DistrictParseTask. type records which level was requested (1 province, 2 city, 3 area), so the
 * task knows which list type to parse.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.brinelin.library.control.TaskExecutor;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class DistrictLoadCallback extends ResultCallback {
    final ChoiceDistrictActivity activity;
    final int type;

    DistrictLoadCallback(ChoiceDistrictActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        String msg = resolveMessage(e, activity.getString(R.string.error_carlock_config_fail));
        JsonUtils.handleError(getCode(), msg);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        handleResult(result);
    }

    public void handleResult(String result) {
        LogUtils.i("xxxxxxxxxxxxxxxxxx===>" + result);
        // Parsing runs on TaskExecutor rather than in this callback; the items reach the screen
        // later through the activity's loader handler.
        TaskExecutor.execute(new DistrictParseTask(this, result));
    }
}
