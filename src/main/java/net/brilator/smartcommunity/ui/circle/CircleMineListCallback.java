/*
 * Loads one page of circle events into CircleMineFragment. The JSON is parsed into CircleEventInfo
 * rows, which replace the adapter data on page 1 and are appended on later pages. Loading is shown
 * only for requests not started by a pull, and both pull directions are completed when loading
 * ends. hasMoreData() runs after every successful response.
 */
package net.brilator.smartcommunity.ui.circle;

import android.content.Context;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEventInfo;

class CircleMineListCallback extends ResultCallback {
    final CircleMineFragment fragment;
    CircleMineListCallback(CircleMineFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog is shown only when the list view is neither refreshing nor loading.
        if (!(fragment.pullToRefreshListView.isPullLoading() || fragment.pullToRefreshListView
                .isPullRefreshing()))
            ActivityHelper.showLoading(fragment.activity);

    }

    @Override
    public void onError(AppException exception) {
        // On failure pageIndex drops by one, for example from 2 back to 1; page 1 is kept as it
        // is.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
        // Errors are only reported while the fragment is still attached.
        if (fragment.isAdded()) {
            JsonUtils.handleError(getCode(),resolveMessage(exception,fragment.getString(R.string.error_load_fail)));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        applyEventList((String) obj);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        fragment.pullToRefreshListView.onPullDownRefreshComplete();
        fragment.pullToRefreshListView.onPullUpRefreshComplete();
    }
    public void applyEventList(String results) {

        // circleEventInfos holds only the page just parsed, not the whole list.
        fragment.circleEventInfos = (List<CircleEventInfo>) JsonUtils.fromJsonType(
                results, new CircleMineListTypeToken(this).getType());

        if (fragment.circleEventInfos!= null) {
            if(fragment.pageIndex == 1){
                fragment.adapter.setData(fragment.circleEventInfos);
            }else{
                fragment.adapter.addData(fragment.circleEventInfos);
            }
        }else{
            // A null parse shows a load-failure toast while the fragment is attached; when
            // detached it only asks the adapter to redraw.
            if(fragment.isAdded()){
                ActivityHelper.showToast((Context) fragment.activity, R.string.error_load_fail);
            }else{
                fragment.adapter.notifyDataSetChanged();
            }
        }
        // Runs whether or not parsing succeeded.
        fragment.hasMoreData();
    }
}
