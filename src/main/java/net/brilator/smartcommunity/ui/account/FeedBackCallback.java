/*
 * Handles the server reply to a feedback submission: on success it shows a fixed toast and closes
 * FeedBackActivity, and on failure it reports an error with a load-failure fallback message.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class FeedBackCallback extends ResultCallback {
    FeedBackCallback(FeedBackActivity feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    final FeedBackActivity feedBackActivity;

    @Override
    public void onError(AppException appexception) {
        JsonUtils.handleError(getCode(), resolveMessage(appexception, feedBackActivity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        handleFeedbackSubmitted((String) obj);
    }

    public void handleFeedbackSubmitted(String json) {
        // The response body is not inspected; any successful reply counts as submitted.
        feedBackActivity.showToast("\u53cd\u9988\u5df2\u63d0\u4ea4");
        // Finishing after the toast returns the user to the previous screen.
        feedBackActivity.finish();
    }
}
