/*
 * Handles the HTTP result of the community-list request for HomeFragment. It shows and hides
 * progress, reports errors, and hands successful results to CommunityLoadTask on TaskExecutor.
 */
package net.brilator.smartcommunity.ui.index;

import com.brinelin.library.control.AppException;
import com.brinelin.library.control.TaskExecutor;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class CommunityListCallback extends ResultCallback {

	final HomeFragment fragment;

	CommunityListCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		// The loading dialog is skipped while a pull-to-refresh is already running.
		if (!fragment.mPullScrollView.isPullRefreshing()) {
			// 显示进度条
			ActivityHelper.showLoading(fragment.mMainActivity);
		}
	}

	@Override
	public void onError(AppException error) {
		ActivityHelper.dismissLoading();
		// getString needs the fragment attached to its activity, so the error is reported only
		// while the fragment is added.
		if (fragment.isAdded()) { // 是否已经被添加在界面上显示
			JsonUtils.handleError(
					this.getCode(),
					this.resolveMessage(error,
							fragment.getString(R.string.error_get_community_list)));
		}
	}

	@Override
	public void onSuccess(Object res) {
		loadCommunityList((String) res);
	}

	@Override
	public void dismissLoading() {
		fragment.mPullScrollView.onPullDownRefreshComplete();
	}

	public void loadCommunityList(String res) {
		// The task reads the parsed body through this callback's getJson; the res string itself is
		// not passed on.
		TaskExecutor.execute(new CommunityLoadTask(this));
	}
}
