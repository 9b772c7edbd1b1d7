/*
 * Shows a pull-to-refresh list of merchants for the community id passed as the commId extra.
 * loadData reads commId and calls initTitleBar, which sends commId with pageNo and pageSize to the
 * shop-list endpoint. MerchantListRefreshListener, MerchantListCallback and
 * MerchantItemClickListener each receive this activity.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.app.Dialog;

import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.MerchantAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.MerchantInfo;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 商家列表
 * 
 */
public class MerchantListActivity extends BaseActivity {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshView;

	XListView listView;
	MerchantAdapter adapter;
	List<MerchantInfo> merchants;
	ResultCallback<String> callback;
	JSONObject params;
	String commId;

	int pageNo = 1;
	/**
	 * Each request asks for page pageNo with 30 items per page.
	 */
	int pageSize = 30;

	Dialog dialog;

	/**
	 * 加载数据
	 */
	final void initTitleBar() {
		try {
			// params is created on the first call and reused, and each call only resets commId.
			// Any exception here is ignored and the request is still sent.
			if (params == null) {
				params = new JSONObject();
			}
			params.put("commId", commId);
		} catch (Exception e) {
		}

		String jsonString = JsonUtils.toPagedJsonString(params, pageNo,
				pageSize);

		HttpSender sender = HttpSender.getInstance();
		sender.postJson(ApiUrls.washShopListUrl, jsonString,
				callback != null ? callback : (callback = new MerchantListCallback(
						this)));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_common_listview);
		titleView.setText(R.string.merchant_list_title);

		listView = (XListView) refreshView.getRefreshableView();
		refreshView.setScrollLoadEnabled(true);
		refreshView.setOnRefreshListener(new MerchantListRefreshListener(this));
		listView.setAdapter(adapter = new MerchantAdapter(this, null));
		listView.setOnItemClickListener(new MerchantItemClickListener(this));
		listView.setEmptyViewEnable(true);
	}

	@Override
	public void loadData() {
		super.loadData();

		commId = getIntent().getStringExtra("commId");
		initTitleBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
