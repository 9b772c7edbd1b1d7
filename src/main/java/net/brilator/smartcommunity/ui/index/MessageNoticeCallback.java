/*
 * Handles the paged notice request for MessageFragment. onStart shows a loading dialog unless the
 * pull-to-refresh list is already animating. onSuccess parses NotifyInfo items, replacing the
 * adapter data on page 1 and appending later pages. onError rolls pageIndex back, and
 * dismissLoading ends both pull states on the list.
 */
package net.brilator.smartcommunity.ui.index;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class MessageNoticeCallback extends ResultCallback {

    final MessageFragment messageFragment;

    MessageNoticeCallback(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only show the loading dialog when the list itself shows no progress.
        if (!messageFragment.mPullRefresh.isPullRefreshing() && !messageFragment.mPullRefresh.isPullLoading()) {
            ActivityHelper.showLoading(messageFragment.mActivity);
        }
    }

    @Override
    public void onError(AppException e) {
        // Undoes the pageIndex++ done before a pull-up load, so the next pull-up asks for the same
        // page again. For example, a failed page 3 leaves pageIndex at 2, and page 1 is never
        // lowered.
        if (messageFragment.pageIndex > 1) messageFragment.pageIndex--;
        // Error messages are skipped once the fragment is detached, because getString needs an attached
        // fragment.
        if (messageFragment.isAdded()) {
            JsonUtils.handleError(getCode(), resolveMessage(e, messageFragment.getString(R.string.error_load_msg_fail)));
        }
    }

    @Override
    public void onSuccess(Object rawString) {
        parseNotices((String) rawString);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both pull states are finished whichever one started the request, so neither the header
        // nor the footer keeps spinning after success or failure.
        messageFragment.mPullRefresh.onPullDownRefreshComplete();
        messageFragment.mPullRefresh.onPullUpRefreshComplete();
    }

    public void parseNotices(String rawString) {
        LogUtils.i("sssssss--?" + rawString);
        // The parsed page replaces mNofityInfos, and onPullUpToRefresh reads its size to decide whether
        // more pages exist.
        messageFragment.mNofityInfos = (List) JsonUtils.fromJsonType(rawString, new NotifyInfoListToken(this).getType());
        if (messageFragment.mNofityInfos != null) {
            // Page 1, from the first load or a pull-down, replaces what the adapter shows; higher
            // pages are appended after the rows already shown.
            if (messageFragment.pageIndex == 1) {
                messageFragment.mNormalNotifyAdapter.setData(messageFragment.mNofityInfos);
            } else {
                messageFragment.mNormalNotifyAdapter.addData(messageFragment.mNofityInfos);
            }
        } else {
            // A failed parse keeps the adapter's previous rows and only asks the list to redraw.
            messageFragment.mNormalNotifyAdapter.notifyDataSetChanged();
        }
    }

}
