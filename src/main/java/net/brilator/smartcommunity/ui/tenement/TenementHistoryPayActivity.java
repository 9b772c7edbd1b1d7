/*
 * Lists the property-fee payment history in a scroll-loading pull-to-refresh list with an empty
 * view. loadData reads the community id from preferences and calls initTitleBar, which posts one
 * page of the history request. The reply goes to a callback that is made once and then kept.
 * Refresh gestures go to HistoryRefreshListener, which is given this activity.
 */
package net.brilator.smartcommunity.ui.tenement;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.TenementHistoryAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.TenementBillInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class TenementHistoryPayActivity extends BaseActivity {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshView;

	XListView listView;

	TenementHistoryAdapter adapter;
	
	List<TenementBillInfo> bills;
	
	ResultCallback<String> callback;

	JSONObject requestParams;
	
	String commId;
	
	PreferenceHelper prefs;
	
	/**
	 * pageNo starts at 1 and pageSize is 20, and both are sent with every history request.
	 */
	int pageNo = 1;

	int pageSize = 20;
	
	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_common_listview);
		
		titleView.setText("");
		
		// The list inside the refresh view is cast to XListView, so the layout must supply that
		// type.
		listView = (XListView) refreshView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.drawable.transparent));
		refreshView.setScrollLoadEnabled(true);
		refreshView.setOnRefreshListener(new HistoryRefreshListener(this));
		
		listView.setEmptyViewEnable(true);
		
		listView.setAdapter(adapter = new TenementHistoryAdapter(this, null));
	}
	
	@Override
	public void loadData() {
		super.loadData();
		
		prefs = PreferenceHelper.getInstance(this);
		commId = prefs.getString("commID");
		
		initTitleBar();
	}

	/**
	 * 请求缴费历史（分页）
	 */
	final void initTitleBar() {
		try {
			if(requestParams == null) {
				requestParams = new JSONObject();
			}
			
			// The params object is reused across calls; putting a null value removes that key
			// instead of leaving an old value in place.
			requestParams.put("commId", commId);
			requestParams.put("userTelephone", MyApplication.getUserTelephone());
		} catch(Exception e) {}
		
		HttpSender.getInstance().postJson(ApiUrls.propertyFreeHistoryUrl, JsonUtils.toPagedJsonString(requestParams, pageNo, pageSize), callback != null ? callback : (callback = new HistoryPayCallback(this)));
	}
}
