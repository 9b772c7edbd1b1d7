/*
 * Shows parking cards grouped by community for the current community id, and gives owners a button
 * to apply for one. loadData fetches the PreferenceHelper and then calls initTitleBar, which posts
 * the stored commID to the parking-card endpoint with ParkingCardListCallback. The right title
 * button opens ApplyParkingCardActivity with request code 1002, and an OK result for that code
 * reloads the list. onResume shows that button only when MyApplication.isOwner() is true, so its
 * visibility is checked again each time the screen comes back to the foreground.
 */
package net.brilator.smartcommunity.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/***************************************
 * 功能说明：停车卡列表 
 ***************************************/
public class ParkingCardListActivity extends BaseActivity {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshListView;

	XListView listView;

	TextView rightTitleText;

	com.a.a.g<CommunityInfo> communityAdapter;

	List<CommunityInfo> communities;

	/**
	 * Assigned in loadData; initTitleBar reads it, so initTitleBar must not run before loadData.
	 */
	PreferenceHelper userInfoHelper;

	JSONObject params;

	private ResultCallback<String> requestCallback = new ParkingCardListCallback(this);

	// ----------------------- 初始化数据 -----------------------------
	final void initTitleBar() { 
		// params is created once and reused; put replaces commId on each call, so every reload
		// sends the currently stored value.
		try {
			if (params == null) params = new JSONObject();
			params.put("commId", userInfoHelper.getString("commID"));
		} catch (JSONException e) {
			LogUtils.e(e.getMessage(), e);
		}
		// The JSONObject is posted as is, with no paging fields, unlike the paged list screens.
		HttpSender.getInstance().postObject(ApiUrls.parkingCardUrl, params, requestCallback);
	}

	// ----------------------- 实现的接口和Activity生命周期函数 -----------------------------
	@Override
	public void initViews() {
		setContentView(R.layout.activity_common_listview);
		titleView.setText(R.string.account_park_card); 
		rightTitleText = (TextView) findView(R.id.tv_title_right, true); 
		rightTitleText.setText(R.string.parking_apply_button);

		listView = (XListView) refreshListView.getRefreshableView();
		listView.setEmptyViewEnable(true);
		listView.setDivider(getResources().getDrawable(R.drawable.transparent));
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
		refreshListView.setOnRefreshListener(new ParkingCardListRefreshListener(this));
		// The adapter is built here without a data list and is also kept in communityAdapter.
		listView.setAdapter(communityAdapter = new ParkingCardCommunityAdapter(this, this, R.layout.adapter_community_item));
	}

	@Override
	public void loadData() {
		userInfoHelper = PreferenceHelper.getInstance(this);
		initTitleBar();
	} 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 

		// Only a successful return from the screen started with request code 1002 triggers a
		// reload.
		if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
			initTitleBar();
		}
	} 

	@Override
	public void onPreClick(View view) {
		super.onPreClick(view); 
		switch(view.getId()) {
		case R.id.tv_title_right: 
			// 1002 has to match the request code checked in onActivityResult.
			ActivityHelper.startActivity(this, ApplyParkingCardActivity.class, 1002);
			break;
		}
	} 

	@Override
	protected void onResume() {
		super.onResume();
		// rightTitleText is assigned in initViews, which must have run before onResume.
		rightTitleText.setVisibility(MyApplication.isOwner() ? View.VISIBLE : View.GONE);
	}
}
