/*
 * Lists the user's member cards page by page, filtered by a merchant-name keyword, with pull-down
 * refresh and scroll-to-load. initTitleBar sends the request for the current pageNo, pageSize and
 * keyword, and MemberCarListCallback fills the adapter with the result.
 * MemberCarListRefreshListener and the search button change pageNo before calling initTitleBar
 * again. The package-visible fields are how these helper classes read and update the shared paging
 * state.
 */
package net.brilator.smartcommunity.ui.member;

import android.view.View;
import android.widget.EditText;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.MemberCarAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.MemberCarInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class MemberCarListActivity extends BaseActivity {
	@ViewInject(R.id.lv)
	PullToRefreshListView listView;

	@ViewInject(R.id.et_search)
	EditText searchEdit;

	XListView xListView;
	MemberCarAdapter adapter;
	List<MemberCarInfo> carList;
	JSONObject requestParams;
	ResultCallback<String> listCallback;
	PreferenceHelper prefs;
	/**
	 * Page 1 makes the callback replace the adapter's rows; higher pages are appended.
	 */
	int pageNo = 1;
	int pageSize = 30;
	/**
	 * An empty keyword sends an empty merchantName and counts as an unfiltered list when the
	 * callback stores memberCount.
	 */
	String keyword = "";
	private int memberFlag;

	/**
	 * Reuses one JSONObject and overwrites userTelephone and merchantName in place on each call,
	 * then passes it with pageNo and pageSize to JsonUtils.toPagedJsonString.
	 */
	final void initTitleBar() {
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("userTelephone", MyApplication.getUserTelephone());
			requestParams.put("merchantName", keyword);
		} catch (Exception e) {
		}
		HttpSender.getInstance().postJson(ApiUrls.allMemberInfoUrl,
				JsonUtils.toPagedJsonString(requestParams, pageNo, pageSize),
				listCallback != null ? listCallback : (listCallback = new MemberCarListCallback(this)));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_member_carlist);
		titleView.setText("我的会员卡");
		searchEdit.setHint(R.string.member_car_search);
		xListView = (XListView) listView.getRefreshableView();
		listView.setScrollLoadEnabled(true);
		listView.setOnRefreshListener(new MemberCarListRefreshListener(this));
		xListView.setAdapter(adapter = new MemberCarAdapter(this, null));
		xListView.setOnItemClickListener(new MemberCarItemClickListener(this));
		xListView.setEmptyViewEnable(true);
	}

	@Override
	public void loadData() {
		super.loadData();
		// onRestart reads prefs, so it must be set here before any restart.
		if (prefs == null) {
			prefs = PreferenceHelper.getInstance(this);
		}
		initTitleBar();
	}

	@OnClick({ R.id.btn_search })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			keyword = searchEdit.getText().toString().trim();
			pageNo = 1;
			initTitleBar();
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		memberFlag = prefs.getInt("memberFlag", 0);
		// A payment sets memberFlag; clearing it here means the next restart does not reload
		// again, and page 1 is requested so the list starts over.
		if (memberFlag != 0) {
			prefs.putValue("memberFlag", 0);
			pageNo = 1;
			initTitleBar();
		}
	}
}
