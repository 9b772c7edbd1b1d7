/*
 * Lists recharge records for the current user's phone number, page by page. loadData calls
 * initTitleBar, which puts the phone number into a reused params object and posts it with page and
 * pageSize to the recharge-list endpoint, with replies going to RechargeCardRecordCallback.
 * updateHasMore uses the size of records to decide whether the pull-to-refresh view offers loading
 * another page.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.RechargeRecordAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.RechargeableRecord;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/***************************************
 * 功能说明：充值记录列表
 ***************************************/
public class RechargeCardRecordActivity extends BaseActivity {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshListView;
	
	XListView listView;
	
	RechargeRecordAdapter adapter;
	
	JSONObject params;
	
	List<RechargeableRecord> records;

	/**
	 * page starts at 1; with pageSize it is merged into the request body by
	 * JsonUtils.toPagedJsonString.
	 */
	int page = 1; // 第几页
	
	int pageSize = 30;
	
	/**
	 * A single callback, created with this activity, is reused for every request.
	 */
	private ResultCallback<String> requestCallback = new RechargeCardRecordCallback(this); 
	//-----------------------初始化数据 -----------------------------
	final void initTitleBar() { 
		try {
			if (params == null) params = new JSONObject();
			// The phone number here comes from MyApplication.getUserTelephone(). Any failure while adding
			// it is swallowed, and the request is still sent.
			params.put("userTelephone", MyApplication.getUserTelephone());
		} catch(Exception e) {
		}
		HttpSender.getInstance().postJson(ApiUrls.rechargeListUrl, JsonUtils.toPagedJsonString(params, page, pageSize), requestCallback);
	}
	
	/**
	 * Compares records.size() with pageSize and pushes the result to the refresh view: with 30, a
	 * size of 30 or more gives true, 29 gives false, and null records gives false.
	 */
	final boolean updateHasMore() {
		boolean hasMore = (records != null) && (records.size() >= pageSize);
		refreshListView.setHasMoreData(hasMore);
		return hasMore;
	}

	/*-------------------------实现的接口，acitivy生命周期函数------------------------*/
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_recrod_listview);
		titleView.setText(R.string.rechargeable_record);
		//获取ListView
		listView = (XListView) refreshListView.getRefreshableView();		
		// This text is shown when the list has no rows.
		listView.setEmptyViewText(R.string.rechargeable_no_record);
		//设置是否可以加载更多
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setScrollLoadEnabled(true);
		//设置刷新监听器
		refreshListView.setOnRefreshListener(new RechargeCardRecordRefreshListener(this));
		// The adapter starts with null data.
		adapter = new RechargeRecordAdapter(this, null);
		listView.setAdapter(adapter);
		
	}

	@Override
	public void loadData() {
		super.loadData();
		//加载数据
		initTitleBar();
	}

	
}
