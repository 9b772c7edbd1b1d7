package net.brilator.smartcommunity.ui.circle;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEnrollInfo;

/**
 * Loads the enrollment list page by page for the apply list screen.
 */
class CircleApplyListCallback extends ResultCallback {
    final CircleApplyListActivity activity;
    CircleApplyListCallback(CircleApplyListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog is shown only when neither j() nor k() is true on the pull view.
        if (!(activity.pullRefreshView.j() || activity.pullRefreshView
                .k()))
            ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(),resolveMessage(e,activity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        applyListLoaded((String)obj);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        activity.pullRefreshView.d();
        activity.pullRefreshView.e();
    }

    public void applyListLoaded(String results) {
        activity.enrollInfos = (List<CircleEnrollInfo>) JsonUtils.fromJsonType(
                results, new CircleEnrollListTypeToken(this).getType());

        if (activity.enrollInfos != null) {
            // Page 1 clears the adapter first, so old entries never mix with the fresh first page.
            if (activity.pageIndex == 1) {
                if(activity.adapter.getList()!=null) {
                    activity.adapter.clearList();
                }
                activity.adapter.refreshList(activity.enrollInfos);
            } else {
                // Later pages are appended. A null parse leaves the list unchanged.
                activity.adapter.appendList(activity.enrollInfos);
            }
        }


    }
}
