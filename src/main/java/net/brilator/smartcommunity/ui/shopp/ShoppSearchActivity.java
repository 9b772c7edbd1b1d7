/*
 * Lists goods whose names match a search term within the merchant saved under the "merchantNumber"
 * preference, one page at a time. The term arrives as the "searchName" extra and can be replaced
 * from the search box, which restarts at page 1. Requests share one requestParams object; cart
 * requests post a copy with the cart fields added. As on the store screen, the title-bar cart
 * badge mirrors the "shopp_car_num" preference on load and on restart.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;
import android.widget.EditText;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.BadgeView;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ShoppItemAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ShoppTypeInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索界面
 */
public class ShoppSearchActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.et_search)
	EditText searchEdit;
	@ViewInject(R.id.refreshView)
	PullToRefreshListView refreshView;

	/**
	 * Created on first use in initTitleBar and reused for every later page.
	 */
	ResultCallback<String> pageCallback;
	JSONObject requestParams;

	XListView listView;
	List<ShoppTypeInfo> goodsList;
	ShoppItemAdapter goodsAdapter;

	private String searchName;

	PreferenceHelper prefs;

	private BadgeView cartBadge;
	int cartCount;

	int pageIndex = 1;
	int pageSize = 30;

	private ResultCallback<String> cartCallback = new ShoppSearchAddCartCallback(
			this);


	/**
	 * Copies requestParams from the search request, so "goodsName" and "merchantNumber" are posted
	 * with the cart fields.
	 */
	void addToCart(String goodsId) {
		// Copying keeps goodsId, type and amount out of the shared object that later page requests
		// post.
		JSONObject requestParams = this.requestParams;
		try {
			requestParams = requestParams == null ? new JSONObject()
					: new JSONObject(requestParams.toString());
			requestParams.put("userTelephone", MyApplication.getUserTelephone());
			requestParams.put("goodsId", goodsId);
			requestParams.put("type", 0);
			requestParams.put("goodsAmount", 1);
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.addShoppingGoodsCartUrl,
				requestParams, cartCallback);
	}


	void showCartBadge(int size) {
		// Built once against the title bar's right image; a size of zero or below hides it.
		if (cartBadge == null) {
			cartBadge = new BadgeView(this,
					rightImageView);
		}

		cartBadge.setTextSize(9);
		cartBadge.setBadgePosition(2);
		if (size > 0) {
			cartBadge.setText(String.valueOf(size));
			cartBadge.show();
		} else {
			cartBadge.hide();
		}

	}

	// 按名称分页搜索商品
	final void initTitleBar() {

		// Both keys are rewritten on every call, so a new search term replaces the old one, while
		// the paging values come from pageIndex and pageSize.
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("goodsName", searchName);
			requestParams.put("merchantNumber", prefs.getString("merchantNumber"));
		} catch (JSONException e) {

		}

		HttpSender.getInstance().postJson(ApiUrls.shopGoodsByNameUrl,
				JsonUtils.toPagedJsonString(requestParams, pageIndex, pageSize),
				pageCallback == null ? (pageCallback = new ShoppSearchLoadCallback(
						this)) : pageCallback);

	}

	@Override
	public void initViews() {

		setContentView(R.layout.activity_search);
		titleView.setText("商品列表");
		setRightVisible(true);

		rightImageView.setBackgroundResource(R.drawable.shopp_small_car);

		listView = (XListView) refreshView.getRefreshableView();
		refreshView.setScrollLoadEnabled(true);
		refreshView.setOnRefreshListener(new ShoppSearchRefreshListener(this));

		goodsAdapter = new ShoppSearchGoodsAdapter(this, this, null);
		listView.setAdapter(goodsAdapter);
		listView.setOnItemClickListener(new ShoppSearchGoodsClickListener(this));
		listView.setEmptyViewEnable(true);

	}

	@Override
	public void loadData() {
		super.loadData();
		prefs = PreferenceHelper.getInstance(this);
		// A missing extra leaves searchName null; the first page request is sent anyway.
		searchName = getIntent().getStringExtra("searchName");
		cartCount = prefs.getInt("shopp_car_num", 0);
		showCartBadge(cartCount);
		initTitleBar();
	}

	@Override
	public void onTitleRightClick() {
		super.onTitleRightClick();
		ActivityHelper.startActivity(this, ShoppCarActivity.class);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	@OnClick({ R.id.btn_search })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			searchName = searchEdit.getText().toString().trim();
			// Resetting to 1 makes the new term's results start from the first page instead of
			// continuing the old paging.
			pageIndex = 1;
			initTitleBar();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rereads the cart count kept in preferences so the badge reflects changes made while this
		// screen was hidden; prefs comes from loadData.
		cartCount = prefs.getInt("shopp_car_num", 0);
		showCartBadge(cartCount);
	}
}
