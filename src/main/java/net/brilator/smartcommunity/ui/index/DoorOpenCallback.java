/*
 * Reports the result of opening the gate for one door id. onStart shows a loading indicator, and
 * failures are reported only while the fragment is attached. Success closes the fragment's force
 * dialog, tells it which door opened and shows a toast.
 */
package net.brilator.smartcommunity.ui.index;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class DoorOpenCallback extends ResultCallback {

    final HomeFragment fragment;
    /**
     * Kept per callback, so the door marked on success is the one this request was created for.
     */
    final String doorId;

    DoorOpenCallback(HomeFragment homeFragment, String str) {
        fragment = homeFragment;
        doorId = str;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.mMainActivity, R.string.app_comminting);
    }

    @Override
    public void onError(AppException e) {
        if (fragment.isAdded()){
            JsonUtils.handleError(getCode(), resolveMessage(e, fragment.getString(R.string.error_operation_fail)));
        }
    }

    public void onDoorOpened(String response) {
        if (fragment.mForceDialog != null) {
            fragment.mForceDialog.dismiss();
            fragment.mForceDialog.markOpened(doorId);
        }
        // The toast is shown even when no dialog exists, and the response text is never read.
        ActivityHelper.showToast(fragment.mMainActivity, "开闸成功");
    }

    @Override
    public void onSuccess(Object response) {
        onDoorOpened((String)response);
    }
}
