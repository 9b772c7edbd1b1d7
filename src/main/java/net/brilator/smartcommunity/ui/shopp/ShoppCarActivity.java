/*
 * Shows the signed-in user's cart for the merchant whose number is stored in preferences, lets the
 * user tick items, and turns the ticked items into an order request. loadData and onActivityResult
 * both reread merchantNumber and post the cart query, whose reply goes to cartCallback.
 * updateSelection rebuilds the total and the selected list from the adapter's shared checkedMap,
 * and initTitleBar sends that list and total to the order-preparing endpoint. removeGoods posts a
 * change of type -1 for one item.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.ActivityHandler;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.EditShoppCarAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ShoppCarInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 描述：购物车界面
 */
public class ShoppCarActivity extends BaseActivity{
	
	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshListView;
	XListView listView;
	
	@ViewInject(R.id.check_all)
	CheckBox checkAll;
	
	/*总价*/
	@ViewInject(R.id.txt_totalPrice)
	TextView totalPriceText;

	@ViewInject(R.id.btn_submit)
	LinearLayout submitButton;

	@ViewInject(R.id.txt_num)
	TextView countText;

	TextView emptyHintView;
	
	EditShoppCarAdapter cartAdapter;
	ActivityHandler selectionHelper;
	
	private JSONObject params;
	List<ShoppCarInfo> cartInfos;
	/**
	 * 记录选中的商品
	 */
	List<ShoppCarInfo> selectedItems;
	Dialog dialog;	

	private ResultCallback<String> submitCallback;
	
	/*商家编号*/
	private String merchantNumber;
	/*商品总价*/
	private BigDecimal totalPrice;
	PreferenceHelper preferences;

	int selectedPosition;
	
	
	/**
	 * Built with the activity at construction time, so every cart query shares this one callback.
	 */
	private ResultCallback<String> cartCallback = new CarListCallback(this);

	
	
	
	/**
	 * 移除商品
	 * @param goodsId
	 */
	void removeGoods(final int position, String goodsId) {
		
		try {
			// params is kept between calls; each removal overwrites its three keys before posting.
			if (params == null) {
				params = new JSONObject();
			}
			params.put("userTelephone", MyApplication.getUserTelephone());
			params.put("goodsId", goodsId);
			// Type -1 is sent to the same endpoint the detail screen uses with type 0 and an
			// amount when adding; the list position goes to DeleteCarItemCallback along with the
			// reply.
			params.put("type", -1);
			
		} catch (Exception e) {
		}
		
		HttpSender.getInstance().postObject(ApiUrls.addShoppingGoodsCartUrl, params, new DeleteCarItemCallback(this, position));
	}
	
	/**
	 * 计算选中的购物车商品的价格
	 * @param items
	 */
	void updateSelection(List<ShoppCarInfo> items, int goodNum) {
		// Rebuilds totalPrice and selectedItems from scratch on each call, so both stay in step
		// with checkedMap. Example: rows 0 and 2 checked at 12.50 × 2 and 3.00 × 1 give a total of
		// 28.00 and a count of (2).
		totalPrice = new BigDecimal(0);
		selectedItems.clear();
		int selection = 0;
		for (int k = 0; k < items.size(); k++) {
			// checkedMap is keyed by list position, so items must be in the same order as the
			// adapter's rows.
			if (EditShoppCarAdapter.checkedMap.get(k)) {
				ShoppCarInfo info = items.get(k);
				// A positive goodNum is written into the amount of every checked item before it is
				// priced; pass 0 to keep each item's own amount.
				if (goodNum > 0) {
					info.goodsAmount = goodNum;
				}
				totalPrice = totalPrice.add(info.goodsPrice.multiply(new BigDecimal(info.goodsAmount)));
				selectedItems.add(info);
				selection++;
			}
		}
		totalPriceText.setText(getString(R.string.pay_money_format, totalPrice));
		countText.setText("(" + selection + ")");
	}


	
	/**
	 * 提交购物
	 */
	final void initTitleBar() {

		JSONObject p = null;
		try {
			JSONArray gooodsJson = new JSONArray();
			// With nothing selected the request still goes out, with an empty goodsList.
			if (selectedItems != null && selectedItems.size() > 0) {

				for (ShoppCarInfo goods : selectedItems) {
					JSONObject json = new JSONObject();
					json.put("goodsId", goods.goodsId);
					json.put("goodsName", goods.goodsName);
					json.put("goodsAmount", goods.goodsAmount);
					json.put("goodsPrice", goods.goodsPrice);
					json.put("goodsLogo", goods.goodsLogo);
					gooodsJson.put(json);
				}

			}
			if (p == null) {
				p = new JSONObject();
			}
			p.put("userTelephone", MyApplication.getUserTelephone());
			p.put("merchantNum", merchantNumber);
			// itemPrice is the total last computed by updateSelection, so the selection must be
			// recalculated before this runs.
			p.put("itemPrice", totalPrice);
			p.put("goodsList", gooodsJson);

		} catch (Exception e) {
		}
		// The submit callback is made on first use and reused for later submissions.
		HttpSender.getInstance().postObject(ApiUrls.prepareShoppingOrderUrl, p, submitCallback != null ? submitCallback
				: (submitCallback = new CarMoneyCallback(this)));
	}

	
	
	private View.OnClickListener submitClickListener = new SubmitClickListener(this);
	
	/*
	 * 全选或取消全选
	 */
	private CompoundButton.OnCheckedChangeListener checkAllListener = new CheckAllListener(this);
	
	/*
	 * 请求填充购物车数据
	 */
	final void loadCart() {
		
		JSONObject p = null;
		
		try {
			if (p == null) {
				p = new JSONObject();
			}
			p.put("userTelephone", MyApplication.getUserTelephone());
			p.put("merchantNum", merchantNumber);
		} catch (JSONException e) {
		}
		
		HttpSender.getInstance().postObject(ApiUrls.shoppingGoodsCartUrl, p, cartCallback);
	}

	@Override
	public void initViews() {

		setContentView(R.layout.activity_shopp_car);
		titleView.setText("购物车");

		checkAll.setOnCheckedChangeListener(checkAllListener);
		submitButton.setOnClickListener(submitClickListener);
		// selectedItems is created here, so updateSelection and the submit request rely on
		// initViews having run first.
		selectedItems = new ArrayList<ShoppCarInfo>();
		
		
		listView = (XListView) refreshListView.getRefreshableView();
		refreshListView.setScrollLoadEnabled(false); //禁止上拉加载
		refreshListView.setOnRefreshListener(new ShoppCarRefreshListener(this));

		listView.setEmptyViewEnable(true);
		listView.setFooterDividersEnabled(false);

		// A grey, centred 14sp hint built from the delete_longclick string.
		emptyHintView = new TextView(this);
		emptyHintView.setText(R.string.delete_longclick);
		emptyHintView.setTextColor(Color.parseColor("#999999"));
		emptyHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		emptyHintView.setGravity(Gravity.CENTER);
		emptyHintView.setPadding(0, 10, 0, 0);
		
		listView.setOnItemClickListener(new ShoppCarItemClickListener(this));
		listView.setOnItemLongClickListener(new ShoppCarItemLongClickListener(this));

		selectionHelper = new ShoppCarHandler(this, this);

	}

	@Override
	public void loadData() {
		super.loadData();
		// preferences is assigned only here and onActivityResult reads it, so loadData must run
		// before any result comes back.
		preferences = PreferenceHelper.getInstance(this);
		merchantNumber = preferences.getString("merchantNumber");
		loadCart();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Returning from another screen reloads the merchant number and the cart, since the stored
		// merchant may differ by then.
		merchantNumber = preferences.getString("merchantNumber");
		loadCart();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// Plays the left-slide transition after finishing, the same exit animation the other shop
		// screens use.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}
}
