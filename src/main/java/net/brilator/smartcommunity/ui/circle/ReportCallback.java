/*
 * Handles the result of sending a report from the popup. On success it shows a toast, clears the
 * stored reason and closes the popup. On error it closes the popup before checking attachment,
 * then reports the error only while the fragment is attached.
 */
package net.brilator.smartcommunity.ui.circle;

import android.widget.Toast;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ReportCallback extends ResultCallback {

    final CircleMainFragment fragment;

    ReportCallback(CircleMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.activity);
    }

    @Override
    public void onError(AppException appexception) {
        fragment.dismissPopupWindow();
        if (!fragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(), resolveMessage(appexception, fragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        handleReportResult((String) obj);
    }

    public void handleReportResult(String s) {
        Toast.makeText(fragment.activity, "\u4E3E\u62A5\u6210\u529F", Toast.LENGTH_SHORT).show();
        // Clearing the reason means the next report must have a reason preselected or picked
        // again, since the send button refuses an empty one.
        fragment.reprotContent = "";
        fragment.dismissPopupWindow();
    }
}
