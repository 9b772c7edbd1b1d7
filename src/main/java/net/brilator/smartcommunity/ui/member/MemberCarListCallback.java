/*
 * Receives each page of member cards requested by MemberCarListActivity.initTitleBar. It shows a
 * loading dialog only for requests not started by a pull, and ends both pull indicators when
 * loading is dismissed. On success it parses the page, replaces or appends adapter rows by pageNo
 * and records memberCount in preferences. On error it steps pageNo back.
 */
package net.brilator.smartcommunity.ui.member;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MemberCarInfo;

class MemberCarListCallback extends ResultCallback<String> {
    MemberCarListCallback(MemberCarListActivity activity) {
        listActivity = activity;
    }

    final MemberCarListActivity listActivity;

    @Override
    public void onStart() {
        super.onStart();
        // no loading dialog while the list shows its own pull indicator
        if ((!listActivity.listView.isPullRefreshing() && !listActivity.listView
                .isPullLoading())) {
            ActivityHelper.showLoading(listActivity);
        }
    }

    @Override
    public void onError(AppException e) {
        // Undoes the increment made for the failed page: if page 3 fails, pageNo returns to 2 and
        // the next pull-up asks for page 3 again.
        if (listActivity.pageNo > 1) listActivity.pageNo--;
        JsonUtils.handleError(getCode(),
                resolveMessage(e, listActivity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(String data) {
        handleMemberList(data);
    }

    @Override
    public void dismissLoading() {
        // Both indicators are completed because nothing here records which pull started the
        // request.
        super.dismissLoading();
        listActivity.listView.onPullDownRefreshComplete();
        listActivity.listView.onPullUpRefreshComplete();
    }

    public void handleMemberList(String data) {
        // carList keeps only the latest page, which the refresh listener compares with pageSize.
        listActivity.carList = (List<MemberCarInfo>) JsonUtils.fromJsonType(
                data, new MemberCarListTypeToken(this).getType());
        if (listActivity.carList != null) {
            if (listActivity.pageNo == 1) {
                listActivity.adapter.setData(listActivity.carList);
            } else {
                listActivity.adapter.addData(listActivity.carList);
            }
            // Only an unfiltered result updates memberCount, to the number of cards loaded so far.
            if (listActivity.keyword.equals("")) {
                listActivity.prefs.putValue("memberCount", listActivity.adapter.getCount());
            }
        } else {
            // A null result sets memberCount to 0, even for a keyword search or a later page.
            listActivity.prefs.putValue("memberCount", 0);
        }
    }
}
