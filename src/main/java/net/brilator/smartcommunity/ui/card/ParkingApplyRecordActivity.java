/*
 * Lists the user's parking-card applications page by page. loadData calls initTitleBar, which
 * posts a page request built from page and pageSize to the parking-apply-record endpoint and hands
 * the reply to ParkingApplyRecordCallback. initViews sets up the pull-to-refresh list with margins
 * and spacing and registers ParkingApplyRecordRefreshListener. Fields such as page, records,
 * pageBean and adapter are package-visible, so helper classes in the same package can reach them.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.RelativeLayout;

import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.PageBean;
import net.brilator.smartcommunity.model.ParkingApplyRecord;
import net.brilator.smartcommunity.ui.BaseActivity;

/***************************************
 * 功能说明：停车卡申请记录列表
 ***************************************/
public class ParkingApplyRecordActivity extends BaseActivity {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshListView;
	
	XListView listView;
	
	com.a.a.i<ParkingApplyRecord> adapter;
	
	List<ParkingApplyRecord> records;

	PageBean<ParkingApplyRecord> pageBean;
	
	int page = 1; // 第几页
	
	int pageSize = 30;
	
	/**
	 * One callback, created with this activity, is reused for every request, later pages included.
	 */
	private ResultCallback<String> requestCallback = new ParkingApplyRecordCallback(this); 

	//-----------------------初始化数据 -----------------------------
	final void initTitleBar() { 
		// The body carries only paging values: page starting at 1 and pageSize of 30.
		HttpSender.getInstance().postJson(ApiUrls.parkingCardApplyRecordUrl, JsonUtils.buildPageRequest(page, pageSize), requestCallback);
	}

	/*---------------------- 实现的接口 ------------------*/
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_common_listview);
		titleView.setText(R.string.parking_apply_record_title);
		
		// The cast assumes the list's parent in activity_common_listview is a RelativeLayout;
		// dimen_15 is applied as margin on all four sides.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshListView.getLayoutParams();
		int margin = getResources().getDimensionPixelSize(R.dimen.dimen_15);
		params.setMargins(margin, margin, margin, margin);
		
		listView = (XListView) refreshListView.getRefreshableView();		
		listView.setEmptyViewEnable(true);
		listView.setDivider(getResources().getDrawable(R.drawable.transparent));
		// Rows are separated by a transparent divider whose height is the same dimen_15, so row
		// gaps match the outer margin.
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
		refreshListView.setOnRefreshListener(new ParkingApplyRecordRefreshListener(this));
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setScrollLoadEnabled(true);
	}

	@Override
	public void loadData() {
		// super.loadData runs before the request is sent.
		super.loadData();
		initTitleBar();
	} 

}
