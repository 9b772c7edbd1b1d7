/*
 * Fills CircleVoteActivity from a vote detail response. The "votetInfo" section decides whether
 * the confirm button is shown, and the "noticeInfo" section is parsed into a CircleEventInfo and
 * bound to the screen. Each section is optional, and a response without "data" changes nothing.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEventInfo;

import org.json.JSONException;
import org.json.JSONObject;

class CircleVoteInfoCallback extends ResultCallback {
    final CircleVoteActivity activity;
    CircleVoteInfoCallback(CircleVoteActivity activity){
        this.activity=activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(),resolveMessage(e,activity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        showVoteInfo((String)obj);
    }
    public void showVoteInfo(String result) throws JSONException {
        LogUtils.i("vvvvvvvvvvvv-->" + result);
        // The response is read through getJson(); the result string is only logged.
        JSONObject jsonObject = getJson();
        if (jsonObject != null && jsonObject.has("data")) {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONObject voteObject = dataObject.has("votetInfo") ? dataObject.getJSONObject("votetInfo") : null;  //投票信息
            if (voteObject != null) {
                // A missing "circleVote" is treated as "".
                activity.selectedVoteName = voteObject.has("circleVote") ? voteObject.getString("circleVote") : "";
                // An empty or missing vote name shows the confirm button; any other value hides
                // it.
                if (activity.selectedVoteName == null || activity.selectedVoteName.equals("")) {
                    activity.confirmButton.setVisibility(View.VISIBLE);
                } else {
                    activity.confirmButton.setVisibility(View.GONE);
                }
            }
            JSONObject eventObject = dataObject.has("noticeInfo") ? dataObject.getJSONObject("noticeInfo") : null;
            if (eventObject != null) {
                // A null parse skips bindEvent, leaving the previously shown event in place.
                activity.eventInfo = JsonUtils.fromJson(
                        eventObject.toString(), CircleEventInfo.class);
                if (activity.eventInfo != null) {
                    activity.bindEvent(activity.eventInfo);
                }
            }
        }
    }
}
