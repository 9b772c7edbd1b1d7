/*
 * Loads and shows a paged list of the people enrolled in one event, which is identified by the
 * noticeNo extra. loadData reads that extra and calls initTitleBar, which posts the first page of
 * 30 rows. The result goes to a callback that is built once and then reused for every later
 * request.
 */
package net.brilator.smartcommunity.ui.circle;

import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CircleEnrollAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEnrollInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 社区活动报名人员列表
 *
 */
public class CircleApplyListActivity extends BaseActivity {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView pullRefreshView;
	
	XListView listView;
	
	CircleEnrollAdapter adapter;
	
	List<CircleEnrollInfo> enrollInfos;
	
	ResultCallback<String> callBack;
	
	JSONObject params;
	
	private String noticeNo;
	int pageIndex = 1;
	int pageRows = 30;
	
	/**
	 * Despite its name, this sends the enrollment page request: params gets noticeNo, and
	 * JsonUtils wraps it with pageIndex and pageRows. If noticeNo is null, JSONObject.put removes
	 * the key instead of storing a value.
	 */
	final void initTitleBar() {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("noticeNo", noticeNo);
		} catch (Exception e) {}
		HttpSender.getInstance().postJson(ApiUrls.circleEnrollPageUrl, 
				JsonUtils.toPagedJsonString(params, pageIndex, pageRows), 
				(callBack != null ? callBack : (callBack = new CircleApplyListCallback(this))));
	}
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_circleapply);
		
		titleView.setText("报名人员");
		
		// The adapter starts with no data and is attached before any request is sent.
		listView = (XListView) pullRefreshView.getRefreshableView();
		pullRefreshView.setScrollLoadEnabled(true);
		pullRefreshView.setOnRefreshListener(new CircleApplyListRefreshListener(this));
		listView.setAdapter(adapter = new CircleEnrollAdapter(this, null));
		listView.setEmptyViewEnable(true);
	}
	
	@Override
	public void loadData() {
		super.loadData();
		// The extra is put here by CircleDetailActivity's lay_apply click, under the same
		// "noticeNo" key.
		noticeNo = getIntent().getStringExtra("noticeNo");
		initTitleBar();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
