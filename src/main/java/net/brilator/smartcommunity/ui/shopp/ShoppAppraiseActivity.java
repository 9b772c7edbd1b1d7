/*
 * Shows the comment list for one product: initViews wires a pull-to-refresh list to an adapter
 * that starts with no data, and loadData reads the goodsId extra from the launching intent and
 * posts one paged request for that product's comments. The reply is handed to a
 * ShoppAppraiseCallback that is made on the first request and reused afterwards.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.UserEvaluateAdapter;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.UserEvaluate;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 描述：用户评价界面
 */
public class ShoppAppraiseActivity extends BaseActivity {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshListView;
	XListView listView;
	
	/**
	 * Paging values sent with every comment request, starting at page 1 with 30 rows; nothing in
	 * this class changes them.
	 */
	int page = 1;
	int pageSize = 30;
	
	ResultCallback<String> callback;
	JSONObject params;
	UserEvaluateAdapter adapter;
	List<UserEvaluate> evaluates;
	
	
	private String goodsId = "";

	@Override
	/**
	 * 初始化界面
	 */
	public void initViews() {
		setContentView(R.layout.activity_common_listview);
		titleView.setText("用户评价");
		
		listView = (XListView) refreshListView.getRefreshableView();
		refreshListView.setScrollLoadEnabled(true);
		this.adapter = new UserEvaluateAdapter(this,null);
		listView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new AppraiseRefreshListener(this));
		listView.setEmptyViewEnable(true);
		
	}
	
	/**
	 * 请求商品评价列表
	 */
	void initTitleBar() {
		if(params == null) {
			params = new JSONObject();
		}
		try {
			params.put("goodsId", goodsId);
		} catch (Exception e) {
		}
		
		// goodsId is put into the reused params object first, so each request carries the product
		// read in loadData along with the paging values.
		String json = JsonUtils.toPagedJsonString(params, page, pageSize);
		
		HttpSender.getInstance().postJson(ApiUrls.goodsCommentListUrl, json, callback != null ? callback :
				(callback = new ShoppAppraiseCallback(this)) );
	}
	

	@Override
	public void loadData() {
		super.loadData();
		goodsId = this.getIntent().getStringExtra("goodsId");
		initTitleBar();

	}


}
