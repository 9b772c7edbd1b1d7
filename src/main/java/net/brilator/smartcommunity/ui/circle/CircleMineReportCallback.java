/*
 * Handles the response of a report submission from CircleMineFragment: success shows a toast,
 * clears the chosen report text and closes the report popup.
 */
package net.brilator.smartcommunity.ui.circle;

import android.widget.Toast;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class CircleMineReportCallback extends ResultCallback {
    final CircleMineFragment fragment;
    CircleMineReportCallback(CircleMineFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.activity);
    }

    @Override
    public void onError(AppException exception) {
        // The popup is closed before the attachment check, so it closes even when the fragment is
        // detached and no error is shown.
        fragment.dismissPopupWindow();
        if (!fragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(),resolveMessage(exception,fragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        onReportSuccess((String)obj);
    }
    public void onReportSuccess(String result){
        Toast.makeText(fragment.activity,"举报成功",Toast.LENGTH_SHORT).show();
        // Resetting reprotContent to "" keeps this choice from carrying over to the next report.
        fragment.reprotContent="";
        fragment.dismissPopupWindow();
    }
}
