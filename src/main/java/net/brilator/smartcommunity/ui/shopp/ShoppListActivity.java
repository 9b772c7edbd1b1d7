/*
 * Shows the merchants of one community: loadData reads the commId extra and posts a paged request
 * carrying it, and the reply goes to a ShoppListCallback that is created on the first request and
 * reused. initViews sets up a scroll-loading pull-to-refresh list whose adapter starts with no
 * data, with separate listener objects for refresh and item clicks.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.app.Dialog;

import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ShopListAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ShoppListInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 描述：商家列表界面
 */
public class ShoppListActivity extends BaseActivity {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshListView;
	XListView listView;

	ShopListAdapter listAdapter;

	List<ShoppListInfo> merchants;

	/**
	 * 弹出框
	 */
	Dialog loadingDialog;

	ResultCallback<String> listCallback;
	JSONObject params;

	String commId; //小区ID
	
	/**
	 * Paging values sent with each request, starting at page 1 with 30 rows; this class does not
	 * change them.
	 */
	int page = 1;
	int pageSize = 30;
	
	final void initTitleBar() {
		
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("commId", commId);
		} catch (Exception e) {
		}
		
		// commId is put into the reused params object, then combined with page and pageSize into
		// the JSON string that is posted.
		String json = JsonUtils.toPagedJsonString(params, page, pageSize);
		
		HttpSender.getInstance().postJson(ApiUrls.shopMerchantInfoUrl, json, listCallback != null ? 
				listCallback : (listCallback = new ShoppListCallback(this)));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_common_listview);
		titleView.setText(R.string.merchant_list_title);

		listView = (XListView) refreshListView.getRefreshableView();
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setOnRefreshListener(new ShoppListRefreshListener(this));
		listView.setAdapter(listAdapter = new ShoppListAdapter(this, this,null));
		listView.setOnItemClickListener(new ShoppListItemClickListener(this));
		listView.setEmptyViewEnable(true);

	}
	
	@Override
	public void loadData() {
		super.loadData();
		
		commId = this.getIntent().getStringExtra("commId");
		initTitleBar();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs each return to the foreground; onRestart adds nothing beyond the default behaviour.
		LogUtils.i("-------------->onResume()");
	}

}
