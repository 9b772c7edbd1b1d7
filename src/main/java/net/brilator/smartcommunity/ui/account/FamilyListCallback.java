/*
 * Loads the family member list of MyFamilyListActivity. The loading dialog is shown only when no
 * pull gesture is already showing progress, and dismissing the loading state always ends both pull
 * animations. On success, the relationships array is parsed into members. The hint footer is added
 * for an owner with at least one member. The adapter is created on the first load and refilled
 * with new data afterwards.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭成员列表
 */
class FamilyListCallback extends ResultCallback {

    /**
     * 外部类
     */
    final MyFamilyListActivity activity;

    FamilyListCallback(MyFamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!activity.refreshListView.isPullRefreshing() && !activity.refreshListView.isPullLoading()) {
            ActivityHelper.showLoading(activity);
        }
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_family_list_fail)));
    }

    @Override
    public void onSuccess(Object o) throws JSONException {
        parseFamilyList((String) o);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
    }

    /**
     * 家庭成员列表
     */
    public void parseFamilyList(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        // A response without relationships leaves members, the footer and the adapter as they
        // were.
        if (!json.has("relationships"))
            return;

        JSONArray arr = json.getJSONArray("relationships");
        activity.members = JsonUtils.fromJsonType(arr.toString(), new FamilyMemberListType(this).getType());

        if (activity.members == null)
            return;

        // Checking for zero footers keeps the hint from being added twice. For example, a second
        // pull-down with three members finds one footer already present and skips adding another.
        if (activity.ownerFlag == 0 && activity.members.size() > 0 && activity.listView.getFooterViewsCount() == 0) {
            activity.listView.addFooterView(activity.hintView);
        }

        if (activity.memberAdapter == null) {
            // 家庭成员列表
            activity.memberAdapter = new FamilyMemberAdapter(this, activity, R.layout.adapter_my_family_list, activity.members);
            activity.listView.setAdapter(activity.memberAdapter);
        } else {
            activity.memberAdapter.setData(activity.members);
        }
    }
}
