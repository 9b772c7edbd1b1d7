/*
 * Handles the response of a paged circle-list request for CircleMainFragment, reading and writing
 * the fragment's pageIndex, adapter, circleEventInfos and pull-to-refresh list directly. onStart
 * shows a blocking loading indicator only when neither pull gesture is running. onSuccess parses
 * the JSON body into CircleEventInfo items and either replaces the adapter data on page 1 or
 * appends it for later pages. onError rolls pageIndex back so that a failed page is requested
 * again.
 */
package net.brilator.smartcommunity.ui.circle;

import android.content.Context;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class CircleListCallback extends ResultCallback {
    final CircleMainFragment fragment;

    CircleListCallback(CircleMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // the pull-to-refresh list shows its own indicator while refreshing or loading more
        if (!fragment.pullToRefreshListView.isPullRefreshing() && !fragment.pullToRefreshListView.isPullLoading())
            ActivityHelper.showLoading(fragment.activity);
    }

    @Override
    public void onError(AppException appexception) {
        // CirclePullRefreshListener advances pageIndex before requesting, so stepping back keeps a
        // failed page from being skipped: failing on page 3 leaves pageIndex at 2, and the next
        // pull-up asks for page 3 again. Page 1 is never decremented.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
        // Errors are reported only while the fragment is still attached.
        if (fragment.isAdded())
            JsonUtils.handleError(getCode(), resolveMessage(appexception, fragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        handleListResult((String) obj);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both completion calls are made because this callback does not track which gesture, if
        // any, started the request.
        fragment.pullToRefreshListView.onPullDownRefreshComplete();
        fragment.pullToRefreshListView.onPullUpRefreshComplete();
    }

    public void handleListResult(String s) {
        // The stored circle_flag preference is reset to 0 whenever a list result arrives, before
        // the body is even parsed.
        fragment.preferences.putValue("circle_flag", Integer.valueOf(0));
        // The TypeToken subclass carries the generic List<CircleEventInfo> type so Gson builds
        // typed elements. A null result is treated as a failed load.
        fragment.circleEventInfos = (List) JsonUtils.fromJsonType(s, (new CircleListResultType(this)).getType());
        if (fragment.circleEventInfos != null) {
            // Page 1 replaces the list, as on a first load or a pull-down refresh. Any later page
            // appends, so page 2 adds its items after those of page 1.
            if (fragment.pageIndex == 1) {
                fragment.adapter.setData(fragment.circleEventInfos);
            } else {
                fragment.adapter.addData(fragment.circleEventInfos);
            }
        } else if (fragment.isAdded()) {
            ActivityHelper.showToast((Context) fragment.activity, R.string.error_load_fail);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
        // The return value of hasMoreData is not used here.
        fragment.hasMoreData();
    }
}
