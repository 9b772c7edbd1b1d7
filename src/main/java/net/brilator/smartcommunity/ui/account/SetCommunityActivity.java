/*
 * Lists the communities bound to the user's telephone and lets the user add or delete them.
 * loadData posts the telephone to the community-info URL, and SetCommunityCallback handles the
 * reply. A long press goes through SetCommunityLongClickListener. deleteCommunity posts the
 * telephone and community id, and a CommunityDeleteCallback holding the row position handles the
 * reply. Adding opens ChooseCommunityActivity, and a result code of 1001 reloads the list. Both
 * requests write into the same params object, so a commId set by a delete stays in later load
 * requests.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.UpCommunityAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.SetCommInfo;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.login.ChooseCommunityActivity;

import org.json.JSONObject;

/**
 * 我的小区页面
 * 
 */
public class SetCommunityActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshView;
	XListView listView;
	TextView emptyView;

	JSONObject params;
	ResultCallback<String> loadCallback;
	ResultCallback<String> deleteCallback;

	PreferenceHelper preferences;
	SetCommInfo currentComm;
	List<SetCommInfo> commList;

	UpCommunityAdapter commAdapter;
	Dialog dialog;

	/**
	 * 删除小区
	 */
	final void deleteCommunity(String commId, int position) {
		try {
			if (params == null)
				params = new JSONObject();
			params.put("userTelephone", MyApplication.getUserTelephone());
			params.put("commId", commId);
		} catch (Exception e) {
		}
		// A new CommunityDeleteCallback is built for every delete so each one carries its own row
		// position, unlike loadCallback, which is reused.
		HttpSender.getInstance().postObject(ApiUrls.deleteMyCommunityUrl, params,
            (deleteCallback = new CommunityDeleteCallback(this,position)));
	}

	/** 加载小区 */
	private void loadCommunities() {
		try {
			if (params == null)
				params = new JSONObject();
			params.put("userTelephone", MyApplication.getUserTelephone());
		} catch (Exception e) {
		}
		// The load callback is created on the first load and reused for every reload.
		HttpSender.getInstance().postObject(ApiUrls.communityInfoByPhoneUrl, params,
            loadCallback != null ? loadCallback : (loadCallback = new SetCommunityCallback(this)));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_setcommunity);
		titleView.setText("我的小区");

		listView = (XListView) refreshView.getRefreshableView();
		// All pull gestures are turned off, so the list changes only through loadCommunities
		// calls.
		refreshView.setScrollLoadEnabled(false);
		refreshView.setPullRefreshEnabled(false);
		refreshView.setPullLoadEnabled(false);

		listView.setOnItemLongClickListener(new SetCommunityLongClickListener(this));
		listView.setFooterDividersEnabled(false);
		// 空提示
		listView.setEmptyViewEnable(true);
		// emptyView is a grey, 14sp, centred TextView with 10 px of top padding, showing the
		// delete_fail_community text.
		emptyView = new TextView(this);
		emptyView.setText(R.string.delete_fail_community);
		emptyView.setTextColor(Color.parseColor("#999999"));
		emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setPadding(0, 10, 0, 0);
	}

	@Override
	public void loadData() {
		super.loadData();
		preferences = PreferenceHelper.getInstance(this);
		loadCommunities();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The check is on resultCode, not requestCode, so any started activity that returns 1001
		// triggers a reload.
		if (resultCode == 1001) {
			loadCommunities();
		}
	}

	@OnClick({ R.id.btn_addComm })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_addComm:
			// "setIndex" is stored as 1 before the chooser starts with request code 123; its
			// result comes back through onActivityResult above.
			preferences.putValue("setIndex", 1);
			ActivityHelper.startActivity(this, ChooseCommunityActivity.class, 123);
			break;
		}
	}
}
