/*
 * Loads the property notice pages for PropertyFragment. Starting shows a loading dialog only when
 * no pull gesture is active. Success parses PropertyNotify items into mPropertyNotifyAdapter,
 * failure steps pageIndex back and reports the error, and finishing clears both pull states.
 */
package net.brilator.smartcommunity.ui.index;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class PropertyNoticeCallback extends ResultCallback {

    final PropertyFragment propertyFragment;

    PropertyNoticeCallback(PropertyFragment propertyFragment) {
        this.propertyFragment = propertyFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only show the loading dialog when the list itself shows no progress.
        if (!propertyFragment.mPullRefresh.isPullRefreshing() && !propertyFragment.mPullRefresh.isPullLoading()) {
            ActivityHelper.showLoading(propertyFragment.mActivity);
        }
    }

    @Override
    public void onError(AppException e) {
        // Rolls back the increment from a pull-up. For example, a failed page 4 leaves pageIndex
        // at 3 so the next pull-up requests 4 again; page 1 stays 1.
        if (propertyFragment.pageIndex > 1) propertyFragment.pageIndex--;
        // Error messages are skipped once the fragment is detached, because getString needs an attached
        // fragment.
        if (propertyFragment.isAdded()) {
            JsonUtils.handleError(getCode(), resolveMessage(e, propertyFragment.getString(R.string.error_load_msg_fail)));
        }
    }

    @Override
    public void onSuccess(Object rawString) {
        parsePropertyNotices((String) rawString);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        propertyFragment.mPullRefresh.onPullDownRefreshComplete();
        // Ending both the header and footer states covers whichever gesture started the request.
        propertyFragment.mPullRefresh.onPullUpRefreshComplete();
    }

    public void parsePropertyNotices(String rawString) {
        // The parsed page replaces mNofityInfos, and onPullUpToRefresh reads its size to decide whether
        // more pages exist.
        propertyFragment.mNofityInfos = (List) JsonUtils.fromJsonType(rawString, new PropertyNotifyListToken(this).getType());
        if (propertyFragment.mNofityInfos != null) {
            // pageIndex 1, set on the first load and on pull-down, swaps in the new list; later
            // pages extend it.
            if (propertyFragment.pageIndex == 1) {
                propertyFragment.mPropertyNotifyAdapter.setData(propertyFragment.mNofityInfos);
            } else {
                propertyFragment.mPropertyNotifyAdapter.addData(propertyFragment.mNofityInfos);
            }
        } else {
            // When parsing returns null, the adapter keeps its current data and is only refreshed.
            propertyFragment.mPropertyNotifyAdapter.notifyDataSetChanged();
        }
    }
}
