/*
 * Handles the response of a vote submission for CircleVoteActivity. The body is parsed as a list
 * of CircleVoteInfo; the new list hides the confirm button and shows a success toast.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleVoteInfo;

class CircleVoteSubmitCallback extends ResultCallback {
    final CircleVoteActivity activity;
    CircleVoteSubmitCallback(CircleVoteActivity activity){
        this.activity=activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        // Failures go to JsonUtils.handleError with the load-failure string as fallback, and the
        // confirm button is left as it was.
        JsonUtils.handleError(getCode(),resolveMessage(e,activity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        onVoteSubmitted((String)obj);
    }
    public void onVoteSubmitted(String result){
        LogUtils.i("---------->" + result);
        activity.circleVoteList = (List<CircleVoteInfo>) JsonUtils.fromJsonType(
                result, new CircleVoteListTypeToken(this).getType());
        // A null parse changes nothing on screen and shows no toast.
        if(activity.circleVoteList!=null){
            // The results replace the adapter's rows.
            activity.voteAdapter.setItems(activity.circleVoteList);
            activity.confirmButton.setVisibility(View.GONE);
            activity.showToast("恭喜您投票成功");
        }
    }
}
