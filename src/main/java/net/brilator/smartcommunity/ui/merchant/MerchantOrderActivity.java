/*
 * Shows one goods item's details with a banner, lets the user pick a quantity, and submits a
 * direct order for it. loadData takes goodsId and merchantNum from an AdverseInfo extra and lets a
 * non-empty goodsId extra override goodsId. initTitleBar then posts goodsId to the detail endpoint
 * with ShoppDetailCallback. bindGoodsInfo fills the fields and views from a detail JSON object.
 * The order button multiplies goodsPrice by quantity and, if the total is positive, submitOrder
 * posts the order with ShoppSubmitCallback.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.AddSubView;
import com.brinelin.library.widget.ViewFlow;
import com.brinelin.library.widget.ViewFlowCircleIndicator;
import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ShoppImageAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.AdverseInfo;
import net.brilator.smartcommunity.model.ShoppTypeInfo;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.shopp.ShoppAppraiseActivity;
import net.brilator.smartcommunity.ui.shopp.ShoppMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接下单支付界面
 * 
 */
public class MerchantOrderActivity extends BaseActivity {

	@ViewInject(R.id.viewflow)
	ViewFlow viewFlow;

	@ViewInject(R.id.viewflowindic)
	ViewFlowCircleIndicator viewFlowIndicator;

	// 基本信息
	@ViewInject(R.id.txt_shoppName)
	TextView nameView;

	@ViewInject(R.id.txt_sales)
	TextView salesView;

	@ViewInject(R.id.txt_price)
	TextView priceView;

	@ViewInject(R.id.txt_originalPrice)
	TextView originalPriceView;

	@ViewInject(R.id.lay_price)
	LinearLayout priceLayout;

	// 商品信息
	@ViewInject(R.id.txt_name)
	TextView nameView2;

	@ViewInject(R.id.txt_brand)
	TextView brandView;

	@ViewInject(R.id.txt_type)
	TextView typeView;

	@ViewInject(R.id.txt_remark)
	TextView remarkView;

	// 图文详情
	@ViewInject(R.id.txt_shoppDetail)
	TextView detailView;
	@ViewInject(R.id.ratbar)
	RatingBar ratingBar;
	PreferenceHelper helper;
	/**
	 * Set from the merchantOrder extra in loadData, and may stay null.
	 */
	AdverseInfo adverseInfo;

	// 加减部分
	@ViewInject(R.id.lay_addSub)
	LinearLayout addSubLayout;

	AddSubView numWidget;
	ShoppImageAdapter imageAdapter;

	/**
	 * Dismissed in onDestroy when it has been set.
	 */
	ZoomPopup requestHandle;

	/**
	 * goodsId and goodsPrice start as empty strings, so the detail request and the price check in
	 * onClick work before any detail response arrives.
	 */
	private String goodsId = "";
	private String goodsPrice = "";
	private String goodsSales;// 销量
	private String originalPrice;// 原价
	private String priceRemark;// 价格说明
	private String goodsName;// 商品名称
	private String goodsBrand;// 品牌
	private String goodsRemark;// 简介
	private String goodsType;// 类型
	private String merchantName;
	private String merchantNum;
	private String goodsLogo;
	private String stock;// 库存

	/**
	 * Order quantity; onClick refuses to place an order when it is 0.
	 */
	int quantity;
	/**
	 * Recomputed from zero on each order click and sent as itemPrice by submitOrder.
	 */
	private BigDecimal totalPrice;// 总金额
	/*
	 * 回调初始化
	 */
	private ResultCallback<String> detailCallback;
	private ResultCallback<String> orderCallback;

	private JSONObject detailParams;// json详情参数

	// 加载绑定的店铺图片
	private List<ShoppTypeInfo> goodsImages;
	/**
	 * Filled with each goods image's imgPath, in the order of the image list.
	 */
	List<String> imagePaths = new ArrayList<String>();

	// 初始化数据
	void bindGoodsInfo(JSONObject body) {
		// Copies each optional key into its field, falling back to an empty string, or to "0" for
		// amount and goodsScore, and then fills the views. A JSONException skips every remaining
		// step of the binding.
		try {
			goodsName = body.has("goodsName") ? body.getString("goodsName")
					: "";// 商品名称
			goodsPrice = body.has("goodsPrice") ? body.getString("goodsPrice")
					: "";// 价格
			originalPrice = body.has("originalPrice") ? body
					.getString("originalPrice") : "";// 原价
			goodsSales = body.has("goodsSales") ? body.getString("goodsSales")
					: "";// 销量
			goodsBrand = body.has("goodsBrand") ? body.getString("goodsBrand")
					: "";// 品牌
			goodsType = body.has("goodsType") ? body.getString("goodsType")
					: "";// 类型
			goodsRemark = body.has("goodsRmk") ? body.getString("goodsRmk")
					: "";// 简介
			goodsLogo = body.has("goodsLogo") ? body.getString("goodsLogo")
					: "";// 图标
			stock = body.has("amount") ? body.getString("amount") : "0";// 库存
			priceRemark = body.has("priceRmk") ? body.getString("priceRmk") : "";// 价格说明
			merchantName = body.has("merchantName") ? body
					.getString("merchantName") : "";// 商家名称
			merchantNum = body.has("merchantNum") ? body
					.getString("merchantNum") : "";// 商家编号
			nameView.setText(goodsName);
			nameView2.setText(goodsName);

			// 商品信息
			// 显示平均分
			String avg = body.has("goodsScore") ? body.getString("goodsScore") : "0";
			// The score string is parsed as a float: "4.5" sets the rating to 4.5, and a missing
			// score sets 0.
			ratingBar.setRating(Float.parseFloat(avg));

			priceView.setText(getString(R.string.pay_money_format, goodsPrice));
			// The struck-through original price and priceLayout are shown only for a non-empty
			// originalPrice. Otherwise the layout's own visibility is left as it is.
			if (originalPrice != null && !originalPrice.equals("")) {
				// setFlags keeps the existing paint flags and adds strike-through.
				originalPriceView.getPaint()
						.setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				originalPriceView.setText(getString(R.string.pay_money_format,
						originalPrice));// 原价
				priceLayout.setVisibility(View.VISIBLE);
			}

			// An empty price remark hides the remark view instead of showing blank space.
			if (priceRemark != null && !priceRemark.equals("")) {
				remarkView.setVisibility(View.VISIBLE);
				remarkView.setText(priceRemark);
			} else {
				remarkView.setVisibility(View.GONE);
			}

			// For goodsSales "12" and amount "5" this shows 销量:12  库存:5, and a missing amount
			// shows 库存:0.
			salesView.setText("销量:" + goodsSales + "  库存:" + stock);

			brandView.setText(goodsBrand);
			typeView.setText(goodsType);
			detailView.setText(goodsRemark);

			if (body.has("shopGoodsImgList")) {
				// 读取服务器返回的json
				String imageString = body.getString("shopGoodsImgList");

				// The images arrive as a JSON string inside the body and are parsed into
				// ShoppTypeInfo items. A missing key or a null result leaves the banner images
				// unchanged.
				goodsImages = (List<ShoppTypeInfo>) JsonUtils.fromJsonType(
						imageString, new ShoppTypeListTypeToken(this).getType());
				if (goodsImages != null) {
					// The adapter built in initViews receives the goods images, and the side
					// buffer follows the image count.
					imageAdapter.setItems(goodsImages);
					viewFlow.setSideBuffer(goodsImages.size());
					viewFlow.setAdapter(imageAdapter);

					// 加载图片到ZoomPopup中
					if (imagePaths != null) {
						// Cleared first so that binding again does not keep earlier paths.
						imagePaths.clear();
						for (ShoppTypeInfo image : goodsImages) {
							imagePaths.add(image.imgPath);
						}
					}
				}
			}

		} catch (JSONException e) {
		}
	}

	// 请求商品详情
	private void initTitleBar() {
		// Posts goodsId to the goods-detail endpoint. detailParams is built once and only goodsId
		// is reset; the detail callback is created on first use and reused.
		try {
			if (detailParams == null) {
				detailParams = new JSONObject();
			}
			detailParams.put("goodsId", goodsId);
		} catch (JSONException e) {
		}
		HttpSender sender = HttpSender.getInstance();
		sender.postObject(ApiUrls.shopGoodsInfoDetailUrl, detailParams,
				detailCallback != null ? detailCallback
						: (detailCallback = new ShoppDetailCallback(this)));
	}

	// 提交订单并获取订单号
	private void submitOrder() {
		JSONObject orderObject = null;
		try {
			// The order carries one goods entry with the chosen quantity and the unit price
			// string. The total in itemPrice must already have been set by the order click.
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonOrder = new JSONObject();
			jsonOrder.put("goodsId", goodsId);
			jsonOrder.put("goodsName", goodsName);
			jsonOrder.put("goodsAmount", quantity);
			jsonOrder.put("goodsPrice", goodsPrice);
			jsonOrder.put("goodsLogo", goodsLogo);
			jsonArray.put(jsonOrder);

			// userTelephone merchantNum itemPrice
			if (orderObject == null) {
				orderObject = new JSONObject();
			}
			orderObject.put("userTelephone", MyApplication.getUserTelephone());
			orderObject.put("merchantNum", merchantNum);
			orderObject.put("itemPrice", totalPrice);
			orderObject.put("goodsList", jsonArray);

		} catch (Exception e) {
		}

		// The merchant number is written to preferences before the request is posted, so it is
		// stored whatever the outcome of the order.
		helper.saveString("merchantNumber", merchantNum);
		HttpSender sender = HttpSender.getInstance();
		// The submit callback is created on the first order and reused for later ones.
		sender.postObject(ApiUrls.prepareShoppingOrderUrl, orderObject,
				orderCallback != null ? orderCallback
						: (orderCallback = new ShoppSubmitCallback(this)));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_merchant_order);
		titleView.setText("商品详情");

		// 顶部轮播图，设置图片
		int[] imageResIds = new int[] { R.drawable.ad_max, R.drawable.ad_max_1 };
		// Two local drawables fill the banner until bindGoodsInfo swaps in the goods images. With
		// more than one image, the circle indicator is shown and attached.
		int drawableImageCount = imageResIds != null ? imageResIds.length : 0;
		if (drawableImageCount > 1) {
			viewFlowIndicator.setVisibility(View.VISIBLE);
			viewFlow.setFlowIndicator(viewFlowIndicator);
		}
		viewFlow.setSideBuffer(drawableImageCount);
		viewFlow.setSelection(1);
		// Kept in imageAdapter so that bindGoodsInfo can replace its items.
		imageAdapter = new MerchantBannerPageListener(this, this, imageResIds);
		viewFlow.setAdapter(imageAdapter);

		// 加减部分
		numWidget = new AddSubView(this);
		addSubLayout.addView(numWidget);
		// quantity starts as the widget's initial count. MerchantOrderItemClickListener is registered for
		// later changes.
		quantity = numWidget.getNum();
		numWidget.setOnNumChangeListener(new MerchantOrderItemClickListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		// helper must be set before submitOrder runs, because submitOrder uses it to save the
		// merchant number.
		helper = PreferenceHelper.getInstance(this);
		Intent intent = getIntent();

		// An AdverseInfo extra supplies goodsId and merchantNum, and a non-empty goodsId extra
		// then takes precedence. With neither, goodsId stays empty and the request is still sent.
		adverseInfo = (AdverseInfo) intent
				.getSerializableExtra("merchantOrder");
		if (adverseInfo != null) {
			goodsId = adverseInfo.goodsId;
			merchantNum = adverseInfo.merchantNumber;
		}

		// 门店进入
		if (intent.getStringExtra("goodsId") != null
				&& !intent.getStringExtra("goodsId").equals("")) {
			goodsId = intent.getStringExtra("goodsId");
		}
		// 执行请求
		initTitleBar();
	}

	@OnClick({ R.id.lay_ratingbar, R.id.btn_shoppAccess, R.id.btn_order })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_shoppAccess:
			// 访问门店
			Intent intent = new Intent(this, ShoppMainActivity.class);
			// merchantNum and merchantName come from the detail response; merchantNum can instead
			// come from the AdverseInfo extra if no detail has been bound.
			intent.putExtra("merchantNum", merchantNum);
			intent.putExtra("merchantName", merchantName);
			startActivity(intent);
			break;
		case R.id.lay_ratingbar:
			// 跳转到评价页面
			ActivityHelper.startActivity(this, ShoppAppraiseActivity.class, "goodsId",
					goodsId);
			break;
		// The checks run in order: network, then a nonzero quantity, then a positive total. Each
		// failure shows its own toast and sends nothing.
		case R.id.btn_order:
			// 确认后去支付
			if (NetworkUtils.isNetworkAvailable(this)) {

				if (quantity != 0) {
					totalPrice = new BigDecimal(0);

					// goodsPrice must be a decimal string. When the response lacked the field it
					// is "", and it then counts as a zero price. Example:
					// price "12.50" with quantity 3 gives a totalPrice of 37.50, and the order is
					// sent.
					BigDecimal mFee = goodsPrice.equals("") ? BigDecimal.ZERO : new BigDecimal(goodsPrice);
					totalPrice = totalPrice.add(mFee.multiply(new BigDecimal(
							quantity)));
					// Only a positive total is submitted. For example, a missing price with
					// quantity 2 gives 0 and shows shopp_total_zero.
					if (totalPrice.compareTo(BigDecimal.ZERO) > 0) {
						submitOrder();
					} else {
						showToastRes(R.string.shopp_total_zero);
					}
				} else {
					showToastRes(R.string.shopp_car_num);
				}
			} else {
				showToast(getString(R.string.rechargeable_network));// 网络未连接
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (requestHandle != null) {
			requestHandle.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// 销毁当前表示
		super.onBackPressed();
		// 并播放动画
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
