/*
 * Handles the result of posting a comment from CircleDetailActivity. On success it shows a toast,
 * clears the input box and replaces the comment list with the list parsed from the response.
 */
package net.brilator.smartcommunity.ui.circle;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class CommentCallback extends ResultCallback {
    final CircleDetailActivity activity;

    CommentCallback(CircleDetailActivity activity) {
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
        handleCommentResult((String) obj);
    }

    public void handleCommentResult(String s) {
        activity.showToast("\u8BC4\u8BBA\u6210\u529F");
        // The input is cleared before parsing, so it is emptied even if the returned list fails to
        // parse.
        activity.commentInput.setText("");
        // The response carries the full comment list as CircleEventInfo items. A null parse leaves
        // the adapter's current data in place.
        activity.eventInfos = (List) JsonUtils.fromJsonType(s, (new CommentResultListType(this)).getType());
        if (activity.eventInfos != null) {
            activity.commentAdapter.setData(activity.eventInfos);
            return;
        }
    }
}
