/*
 * Handles the paged community-list request of MyCommunityActivity. On success, the parsed list
 * replaces the adapter's contents on page 1 and is appended on later pages. On error, a page that
 * was already advanced is stepped back, so the next pull-up asks for it again. Either way,
 * dismissing the loading state ends both pull-refresh animations.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;

/**
 * 我的小区列表
 */
class CommunityListCallback extends ResultCallback {

    /**
     * 外部类
     */
    final MyCommunityActivity activity;

    CommunityListCallback(MyCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(AppException e) {
        // For example, a failed load of page 3 sets pageIndex back to 2. Page 1 is never
        // decremented.
        if (activity.pageIndex > 1) activity.pageIndex--;
        JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_get_community_list)));
    }

    @Override
    public void onSuccess(Object o) throws JSONException {
        parseCommunities((String) o);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        activity.refreshListView.onPullUpRefreshComplete();
        activity.refreshListView.onPullDownRefreshComplete();
    }

    /**
     * 解析小区列表
     */
    public void parseCommunities(String response) throws JSONException {
        activity.communities = JsonUtils.parseCommunityList(getJson(), activity.communities);

        if (activity.communities != null) {
            if (activity.pageIndex == 1) {
                activity.communityAdapter.clear();
            }
            activity.communityAdapter.addData(activity.communities);
        }

        // 是否还有更多数据
        activity.refreshListView.setHasMoreData(JsonUtils.isNextPage(activity.pageBean));
    }
}
