/*
 * Handles the result of an enroll request from CircleDetailActivity. It replaces the enrollee list
 * with the list parsed from the response, greys out and disables the enroll button, and shows a
 * success toast.
 */
package net.brilator.smartcommunity.ui.circle;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class EnrollCallback extends ResultCallback {
    final CircleDetailActivity activity;

    EnrollCallback(CircleDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException appexception) {
        JsonUtils.handleError(getCode(), resolveMessage(appexception, activity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        handleEnrollResult((String) obj);
    }

    public void handleEnrollResult(String s) {
        // A null parse keeps the current enrollee list, but the button is still disabled and the
        // toast still shows.
        activity.enrollInfos = (List) JsonUtils.fromJsonType(s, (new EnrollResultListType(this)).getType());
        if (activity.enrollInfos != null)
            activity.enrollAdapter.setData(activity.enrollInfos);
        // once enrolled, the enroll button is greyed out and disabled
        activity.applyButton.setBackgroundColor(activity.getResources().getColor(R.color.setmain_gray));
        activity.applyButton.setClickable(false);
        activity.showToast("\u62A5\u540D\u6210\u529F");
    }
}
