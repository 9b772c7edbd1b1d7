/*
 * Handles the paged complaint-list response for ComplainListDetailActivity. It shows the loading
 * view only for requests not started by a pull, and parses the JSON into activity.complains. The
 * parsed page replaces the adapter data on page 1 and is appended otherwise. On error it rolls
 * back the page counter that a pull-up advanced, and dismissLoading completes both pull
 * indicators.
 */
package net.brilator.smartcommunity.ui.complain;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ComplainInfo;

class ComplainListCallback extends ResultCallback<String> {
    final ComplainListDetailActivity activity;

    ComplainListCallback(ComplainListDetailActivity complainListDetailActivity) {
        activity = complainListDetailActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pull gestures show their own indicator, so only the first load gets the global loading
        // view.
        if (!activity.listView.isPullRefreshing() && !activity.listView.isPullLoading())
            ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException appe) {
        // Example: a pull-up raised page from 2 to 3 and the request fails, so page returns to 2
        // and the next pull-up asks for 3 again; page 1 is never lowered.
        if (activity.page > 1) activity.page--;
        String tip = activity.getString(R.string.error_merchant_list_fail);
        JsonUtils.handleError(getCode(), resolveMessage(appe, tip));
    }

    @Override
    public void onSuccess(String t) {
        parseComplains(t);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both completions are called because either pull direction may have started the request.
        activity.listView.onPullDownRefreshComplete();
        activity.listView.onPullUpRefreshComplete();
    }

    public void parseComplains(String t) {
        LogUtils.i("" + t);
        // complains holds only the latest page, which ComplainListRefreshListener compares with
        // pageSize to detect the end of the list.
        activity.complains = JsonUtils.<List<ComplainInfo>>fromJsonType(t, (new ComplainInfoListToken(this)).getType());
        // A response that parses to null leaves the adapter as it was.
        if (activity.complains != null) {
            if (activity.page == 1) {
                activity.adapter.setData(activity.complains);
            } else {
                activity.adapter.addData(activity.complains);
            }
        }
    }
}
