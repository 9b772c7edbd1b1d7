/*
 * Shows one merchant's store: it reads the merchant number from the launching intent, fetches the
 * category list, and pages goods of a category into a pull-to-refresh list. The category and goods
 * requests share one requestParams object, so keys written by one request stay for the next; cart
 * requests post a copy instead. The merchant number is also saved to preferences under
 * "merchantNumber", where the search and order screens read it back. The cart badge on the title
 * bar's right image is refreshed from the "shopp_car_num" preference when the activity restarts.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.BadgeView;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.GoodsBaseAdapter;
import net.brilator.smartcommunity.adapter.ShoppTypeAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ShoppListInfo;
import net.brilator.smartcommunity.model.ShoppTypeInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 商铺页面
 */
public class ShoppMainActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.et_search)
	EditText searchEdit;
	@ViewInject(R.id.lv_type)
	ListView typeListView;
	@ViewInject(R.id.pull_refreshViewShopp)
	PullToRefreshListView refreshView;

	XListView listView;
	ShoppTypeAdapter typeAdapter;
	GoodsBaseAdapter goodsAdapter;

	/**
	 * Shared by loadMerchant and initTitleBar, and created by whichever of them runs first; it
	 * holds "merchantNumber" and, after a page request, "cateId".
	 */
	private JSONObject requestParams;

	String cateId;
	private String merchantNum;
	private String searchName;

	List<ShoppTypeInfo> categoryList;
	List<ShoppTypeInfo> subTypeList;
	private ShoppListInfo shoppInfo;

	PreferenceHelper prefs;

	/**
	 * 1-based page number that initTitleBar sends together with pageSize.
	 */
	int pageIndex = 1;
	int pageSize = 30;

	private BadgeView cartBadge;
	int cartCount;

	private ResultCallback<String> addCartCallback = new ShoppMainAddCartCallback(
			this);

	private ResultCallback<String> goodsCallback = new ShoppMainLoadCallback(
			this);

	private ResultCallback<String> merchantCallback = new ShoppMainCategoryCallback(
			this);

	/**
	 * Copies requestParams from the list requests, so keys put by earlier requests ("cateId",
	 * "merchantNumber") are posted along with the cart fields.
	 */
	void addToCart(String goodsId) {
		// Working on a copy keeps the cart-only keys out of the shared object, so later page
		// requests don't carry goodsId or userTelephone. A failing put is ignored and the request
		// is still posted.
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
				requestParams, addCartCallback);
	}

	void showCartBadge(int size) {
		// The badge is built once, bound to the title bar's right image, and reused by later
		// calls.
		if (cartBadge == null) {
			cartBadge = new BadgeView(this,
					rightImageView);
		}

		cartBadge.setTextSize(9);
		cartBadge.setPadding(8, 0, 8, 0);

		cartBadge.setBadgePosition(2);
		// A count of zero or below hides the badge rather than showing "0".
		if (size > 0) {
			cartBadge.setText(String.valueOf(size));
			cartBadge.show();
		} else {
			cartBadge.hide();
		}

	}

	// 分页加载当前类别的商品
	final void initTitleBar() {

		// Both keys are rewritten on each call, so the request follows the current cateId and
		// merchant; JsonUtils then wraps the shared object with pageIndex and pageSize.
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("cateId", cateId);
			requestParams.put("merchantNumber", merchantNum);
		} catch (Exception e) {

		}
		HttpSender.getInstance().postJson(ApiUrls.shopGoodsInfoPageUrl,
				JsonUtils.toPagedJsonString(requestParams, pageIndex, pageSize),
				goodsCallback);
	}

	/**
	 * 获取店铺所有商品类别
	 */
	private void loadMerchant() {

		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			// Only the merchant key is set here, so a "cateId" left by an earlier page request is
			// posted as well.
			requestParams.put("merchantNumber", merchantNum);
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}

		HttpSender.getInstance().postObject(ApiUrls.shopGoodsInfoListUrl,
				requestParams, merchantCallback);

	}

	@Override
	public void initViews() {

		setContentView(R.layout.activity_shopp_main);
		setRightVisible(true);

		rightImageView.setBackgroundResource(R.drawable.shopp_small_car);

		typeListView.setOnItemClickListener(new ShoppMainCategoryClickListener(this));

		// The refreshable view is cast to XListView; the adapter and item clicks are attached to
		// that inner list.
		listView = (XListView) refreshView.getRefreshableView();
		refreshView.setScrollLoadEnabled(true);
		refreshView.setOnRefreshListener(new ShoppMainRefreshListener(this));

		listView.setEmptyViewEnable(true);
		goodsAdapter = new ShoppMainGoodsAdapter(this, ShoppMainActivity.this, null);
		listView.setAdapter(goodsAdapter);
		listView.setOnItemClickListener(new ShoppMainGoodsClickListener(this));
	}

	@Override
	public void loadData() {
		super.loadData(); 
		prefs = PreferenceHelper.getInstance(this);
		Intent intent = getIntent();
		shoppInfo = (ShoppListInfo) intent.getSerializableExtra("shoppInfo");
		if (shoppInfo != null) {
			titleView.setText(shoppInfo.merchantName);
			merchantNum = shoppInfo.merchantNum;
			prefs.saveString("merchantNumber", merchantNum);
		}
		// A non-empty "merchantNum" extra wins over the serialized shoppInfo because it is applied
		// second; either way the number is saved for the other screens before the categories load.
		if (intent.getStringExtra("merchantNum") != null
				&& !intent.getStringExtra("merchantNum").equals("")) {
			titleView.setText(intent.getStringExtra("merchantName"));
			merchantNum = intent.getStringExtra("merchantNum");
			prefs.saveString("merchantNumber", merchantNum);
		}
		loadMerchant();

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
			// The trimmed text goes to ShoppSearchActivity as its "searchName" extra, which that
			// screen posts as "goodsName".
			searchName = searchEdit.getText().toString().trim();
			ActivityHelper.startActivity(this, ShoppSearchActivity.class, "searchName",
					searchName);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from another screen rereads the stored cart count, defaulting to 0, so the
		// badge matches any change made there; prefs must already have been set by loadData.
		cartCount = prefs.getInt("shopp_car_num", 0);
		showCartBadge(cartCount);

	}

}
