/*
 * Handles the response of a paged enroll-list request for CircleApplyListActivity. It shows a
 * loading dialog unless a pull gesture is active, then parses the JSON into CircleEnrollInfo rows.
 * Page 1 replaces the adapter rows and later pages are appended.
 */
package net.brilator.smartcommunity.ui.circle;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEnrollInfo;

class CircleApplyListCallback extends ResultCallback {
    final CircleApplyListActivity activity;
    CircleApplyListCallback(CircleApplyListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog is shown only when the pull view is neither refreshing nor loading.
        if (!(activity.pullRefreshView.isPullRefreshing() || activity.pullRefreshView
                .isPullLoading()))
            ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        // A failed load steps pageIndex back by one, for example from 3 to 2; page 1 is never
        // lowered.
        if (activity.pageIndex > 1) activity.pageIndex--;
        JsonUtils.handleError(getCode(),resolveMessage(e,activity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        applyListLoaded((String)obj);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both pull directions are completed whatever gesture started the request, so neither
        // header nor footer keeps spinning.
        activity.pullRefreshView.onPullDownRefreshComplete();
        activity.pullRefreshView.onPullUpRefreshComplete();
    }

    public void applyListLoaded(String results) {
        // enrollInfos holds only the page just parsed; a null parse leaves the adapter untouched.
        activity.enrollInfos = (List<CircleEnrollInfo>) JsonUtils.fromJsonType(
                results, new CircleEnrollListTypeToken(this).getType());

        if (activity.enrollInfos != null) {
            if (activity.pageIndex == 1) {
                // Page 1 clears any existing rows before setData, so a refresh does not keep the
                // previous list.
                if(activity.adapter.getList()!=null) {
                    activity.adapter.clear();
                }
                activity.adapter.setData(activity.enrollInfos);
            } else {
                activity.adapter.addData(activity.enrollInfos);
            }
        }


    }
}
