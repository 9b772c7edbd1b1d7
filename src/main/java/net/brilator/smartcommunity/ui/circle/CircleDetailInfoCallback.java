/*
 * Fills CircleDetailActivity from one detail response, whose "data" object may hold "noticeInfo",
 * "commentInfo" and "enrollInfo". Each section that is present is parsed and handed to its own
 * view independently of the others. A missing section leaves that part of the screen as it was,
 * and a response without "data" changes nothing. Errors go to JsonUtils.handleError with the
 * load-failure string as fallback message.
 */
package net.brilator.smartcommunity.ui.circle;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEnrollInfo;
import net.brilator.smartcommunity.model.CircleEventInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CircleDetailInfoCallback extends ResultCallback {
    final CircleDetailActivity activity;
    CircleDetailInfoCallback(CircleDetailActivity activity){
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
        showDetailInfo((String)obj);
    }
    public void showDetailInfo(String result) throws JSONException {
        // The parsed response comes from getJson() on the callback, not from the result string
        // passed in.
        JSONObject jsonObject = getJson();
        if (jsonObject != null && jsonObject.has("data")) {
            JSONObject dataObject = jsonObject.getJSONObject("data");

            // getJSONObject throws JSONException if "noticeInfo" is present but is not an object,
            // and onSuccess passes that exception on.
            JSONObject eventObject=dataObject.has("noticeInfo")?dataObject.getJSONObject("noticeInfo"):null;
            if(eventObject!=null){
                activity.eventInfo=JsonUtils.fromJson(eventObject.toString(), CircleEventInfo.class);
                if(activity.eventInfo!=null){
                    activity.showEventInfo(activity.eventInfo);
                }
            }

            JSONArray commentArray = dataObject.has("commentInfo") ? dataObject
                    .getJSONArray("commentInfo") : null;
            if (commentArray != null) {
                    // Comments are parsed through the DetailEventListType token; a null parse
                    // clears the comment adapter instead of keeping old rows.
                    activity.eventInfos = (List<CircleEventInfo>) JsonUtils.fromJsonType(
                            commentArray.toString(),
                            new DetailEventListType(this).getType());
                if(activity.eventInfos!=null){
                    activity.commentAdapter.setData(activity.eventInfos);
                }else{
                    activity.commentAdapter.clear();
                }

            }
            JSONObject enrollInfoObject=dataObject.has("enrollInfo")?dataObject.getJSONObject("enrollInfo"):null;
            if(enrollInfoObject!=null){
                // Enrollments sit one level deeper, under enrollInfo.enrollList; a null parse here
                // leaves the enroll adapter unchanged, unlike the comments.
                JSONArray enrollArray=enrollInfoObject.has("enrollList")?enrollInfoObject.getJSONArray("enrollList"):null;
                if(enrollArray!=null){
                    activity.enrollInfos=(List<CircleEnrollInfo>) JsonUtils.fromJsonType(enrollArray.toString(),new DetailEnrollListType(this).getType());
                    if(activity.enrollInfos!=null){
                        activity.enrollAdapter.setData(activity.enrollInfos);
                    }
                }
            }
        }

    }
}
