/*
 * Lists user evaluations for either a service or a merchant, chosen by the intent's index extra,
 * under a header showing the name, average score and rating. With index 1, loadData reads a
 * ServiceInfo and calls initTitleBar with UserAcceptanceListCallback. Any other value reads a
 * MerchantInfo and calls requestMerchantEvaluates with UserEvaluateListCallback. Both paths post
 * the paged merchantNum to the same evaluation-list endpoint. Pull-down refresh is off and scroll
 * loading is on, handled by UserAcceptanceRefreshListener.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinelin.library.common.ContactUtils;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.UserAcceptanceAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.MerchantInfo;
import net.brilator.smartcommunity.model.ServiceInfo;
import net.brilator.smartcommunity.model.UserEvaluate;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 商家评价列表
 * 
 */
@SuppressLint("InflateParams")
public class UserAcceptanceListActivity extends BaseActivity {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshView;

	ListView listView;
	TextView shopNameView;
	TextView scoreView;
	RatingBar ratingBar;

	MerchantInfo merchant;
	JSONObject params;
	ResultCallback<String> callback;
	UserAcceptanceAdapter adapter;
	List<UserEvaluate> evaluates;

	/**
	 * pageSize 30 is both the page size sent with each request and the full-page threshold in
	 * updateHasMoreData.
	 */
	int pageNo = 1;
	int pageSize = 30;

	private ServiceInfo service;
	/**
	 * A value of 1 selects the service path in loadData; any other value, including the default 0,
	 * selects the merchant path.
	 */
	int serviceIndex;

	/**
	 * 加载数据
	 */
	final void initTitleBar() {
		// Requests evaluations for the service's merchant, so service must be non-null; loadData
		// checks this before calling. params is reused with its merchantNum overwritten, and
		// exceptions are ignored.
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("merchantNum", service.merchantNum);
		} catch (Exception e) {
		}

		String jsonString = JsonUtils.toPagedJsonString(params, pageNo,
				pageSize);

		HttpSender sender = HttpSender.getInstance();
		sender.postJson(ApiUrls.orderEvaluateListUrl, jsonString,
				callback != null ? callback : (callback = new UserAcceptanceListCallback(
						this)));
	}

	/**
	 * 加载数据
	 */
	final void requestMerchantEvaluates() {
		// Sends the same request for the merchant path, keyed by merchant.merchantNum. loadData
		// calls it only when merchant is non-null.
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("merchantNum", merchant.merchantNum);
		} catch (Exception e) {
		}

		HttpSender sender = HttpSender.getInstance();
		sender.postJson(ApiUrls.orderEvaluateListUrl,
				JsonUtils.toPagedJsonString(params, pageNo, pageSize),
				callback != null ? callback : (callback = new UserEvaluateListCallback(
						this)));
	}

	/**
	 * A full page is taken to mean more may follow. With pageSize 30, 30 evaluates give true,
	 * while 29 or a null list give false, and the result is also passed to refreshView.
	 */
	final boolean updateHasMoreData() {
		boolean b = evaluates != null && evaluates.size() >= pageSize;
		refreshView.setHasMoreData(b);
		return b;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_common_listview);
		titleView.setText(R.string.merchant_user_evaluate);

		listView = refreshView.getRefreshableView();
		refreshView.setPullRefreshEnabled(false);
		refreshView.setScrollLoadEnabled(true);

		// The header's name, score and rating views are looked up once here and filled by
		// loadData.
		View headView = LayoutInflater.from(this).inflate(
				R.layout.adapter_user_acceptance_list_head, null);
		shopNameView = (TextView) headView
				.findViewById(R.id.tv_accpetance_shop_name);
		scoreView = (TextView) headView.findViewById(R.id.tv_car_score);
		ratingBar = (RatingBar) headView.findViewById(R.id.rb_ratingbar);
		listView.addHeaderView(headView);

		listView.setAdapter(adapter = new UserAcceptanceAdapter(this, null));

		refreshView.setOnRefreshListener(new UserAcceptanceRefreshListener(this));

	}

	@Override
	public void loadData() {
		super.loadData();

		Intent intent = getIntent();
		serviceIndex = intent.getIntExtra("index", 0);
		if (serviceIndex == 1) {
			// 加载服务评价
			service = (ServiceInfo) intent.getSerializableExtra("serviceInfo");
			// Without a ServiceInfo extra, the header stays empty and no request is sent; the
			// merchant branch does the same without a MerchantInfo.
			if (service != null) {
				shopNameView.setText(service.merchantName);
				scoreView.setText(getString(R.string.merchant_score_format,
						ContactUtils.formatFloat(service.avgScore, 1)));
				// The same avgScore feeds both the score text and the rating bar.
				ratingBar.setRating(service.avgScore);
				initTitleBar();
			}
		} else {
			// 加载商家评价
			merchant = (MerchantInfo) getIntent().getSerializableExtra(
					"merchantParam");
			if (merchant != null) {
				shopNameView.setText(merchant.merchantName);
				scoreView.setText(getString(R.string.merchant_score_format,
						ContactUtils.formatFloat(merchant.avgScore, 1)));
				ratingBar.setRating(merchant.avgScore);
				requestMerchantEvaluates();
			}
		}

	}
}
