/*
 * Closes the community update screen after the server accepts the update; errors are reported
 * through JsonUtils.handleError and leave the screen open.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class UpCommunityCallback extends ResultCallback {
    final UpCommunityActivity activity;

    UpCommunityCallback(UpCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        String msg = resolveMessage(e, activity.getString(R.string.error_load_fail));
        JsonUtils.handleError(getCode(), msg);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        handleResult(result);
    }

    public void handleResult(String result) {
        // Result code 1001 answers the request code 1000 used by CommunityListAdapter; the
        // response body is not checked, so any success finishes the screen.
        activity.setResult(1001);
        activity.finish();
    }
}
