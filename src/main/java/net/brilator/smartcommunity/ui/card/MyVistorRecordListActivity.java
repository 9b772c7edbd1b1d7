/*
 * Shows the logged-in user's visitor history in a pull-to-refresh expandable list. loadData calls
 * initTitleBar, which puts the stored login phone number into a reusable params object and posts
 * it, together with the current page and pageSize, to the visitor-history endpoint; the reply goes
 * to VistorRecordListCallback. Refresh and child clicks are handled by separate listener classes
 * built with this activity, and the package-visible fields such as page, guests, pageBean and
 * adapter can be reached from those classes in the same package.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.ExpandableListView;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XExpandableListView;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;
import com.brinelin.library.widget.pullRefresh.PullToRefreshExpandListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.VisitorRecordAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.Guest;
import net.brilator.smartcommunity.model.PageBean;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/***************************************
 * 功能说明：我的访客记录列表
 ***************************************/
public class MyVistorRecordListActivity extends BaseActivity {

	@ViewInject(R.id.lv_refreshExpandListView)
	PullToRefreshExpandListView refreshExpandListView;
	
	XExpandableListView expandListView;
	
	VisitorRecordAdapter adapter;
	
	List<Guest> guests;
	
	ResultCallback<String> requestCallback;

	PageBean<Guest> pageBean;
	
	/**
	 * page starts at 1 and is sent with every request; pageSize of 60 caps how many records one
	 * request asks for.
	 */
	int page = 1; // 第几页
	
	int pageSize = 60;

	JSONObject params;
	//-----------------------初始化数据 -----------------------------
	final void initTitleBar() { 
		// Any exception while filling params is swallowed, so the request below is still sent even
		// if the phone number could not be added.
		try {
			if (params == null) params = new JSONObject();
			params.put("userTelephone", PreferenceHelper.getInstance(this).getLoginUser());
		} catch(Exception e) {
		}
		// 回调只创建一次，之后复用
		HttpSender.getInstance().postJson(ApiUrls.visitorHistoryUrl, JsonUtils.toPagedJsonString(params, page, pageSize),
				(requestCallback!=null) ? requestCallback : (requestCallback = new VistorRecordListCallback(this)));
	}
	
	/**
	 * Built during field initialization, before initViews runs, and attached to the
	 * pull-to-refresh view at the end of initViews.
	 */
	public PullRefreshListener<ExpandableListView> refreshListener = new VistorRecordRefreshListener(this); 
	
	//-----------------------实现的借口,Activity生命周期函数 -----------------------------
	@Override
	public void initViews() {
		setContentView(R.layout.activity_my_vistor_record_list);
		titleView.setText("访客记录");
		
		// Pull-down refresh and scroll-to-bottom loading are on while pull-up loading is off, so
		// further pages can only be triggered by scrolling.
		refreshExpandListView.setPullRefreshEnabled(true);
		refreshExpandListView.setPullLoadEnabled(false);
		refreshExpandListView.setScrollLoadEnabled(true);
		// The cast holds only if the layout's refreshable view is an XExpandableListView.
		expandListView = (XExpandableListView) refreshExpandListView.getRefreshableView();
		expandListView.setChildDivider(getResources().getDrawable(R.drawable.transparent));
		expandListView.setDividerHeight(5);
		expandListView.setEmptyViewEnable(true);
		expandListView.setOnChildClickListener(new VistorRecordClickListener(this));
		refreshExpandListView.setOnRefreshListener(refreshListener);
	}

	@Override
	public void loadData() {
		initTitleBar();
	} 
}
