/*
 * Shows one product's details, takes a quantity, and either adds it to the cart or starts an order
 * for that product alone. loadData reads the goodsId extra plus the cart count and merchant number
 * from preferences, shows the badge, then posts the detail request; bindGoods, given the detail
 * JSON, fills the labels and swaps the placeholder banner for the product's images. goodsNum is
 * checked before both actions, and the buy action computes totalPrice just before submitOrder
 * sends it. onRestart rereads the stored cart count so the badge follows changes saved on other
 * screens.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.AddSubView;
import com.brinelin.library.widget.BadgeView;
import com.brinelin.library.widget.ViewFlow;
import com.brinelin.library.widget.ViewFlowCircleIndicator;
import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.math.BigDecimal;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ShoppImageAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ShoppTypeInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：商品详情界面
 */
public class ShoppDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.viewflow)
	ViewFlow viewFlow;
	
	@ViewInject(R.id.viewflowindic)
	ViewFlowCircleIndicator flowIndicator;

	@ViewInject(R.id.txt_shoppName)
	TextView shopNameText; //商品名字

	@ViewInject(R.id.txt_sales)
	TextView salesText; //销量、库存

	@ViewInject(R.id.txt_price)
	TextView priceText; // 商品价格

	@ViewInject(R.id.txt_originalPrice)
	TextView originalPriceText; // 原价

	@ViewInject(R.id.lay_price)
	LinearLayout priceLayout;

	@ViewInject(R.id.txt_name)
	TextView nameText; // 商品名称
	
	@ViewInject(R.id.txt_brand)
	TextView brandText; //品牌
	
	@ViewInject(R.id.txt_type)
	TextView typeText; //类型
	
	@ViewInject(R.id.txt_remark)
	TextView remarkText; //商品备注

	@ViewInject(R.id.txt_shoppDetail)
	TextView detailText; // 详情

	@ViewInject(R.id.ratbar)
	RatingBar ratingBar;

	ShoppImageAdapter imageAdapter;

	@ViewInject(R.id.lay_addSub)
	LinearLayout addSubLayout;

	AddSubView numberView;

	private String goodsId;
	private String goodsName;
	/**
	 * Starts empty so the buy button treats a price that has not loaded yet as unavailable.
	 */
	private String goodsPrice = "";
	private String originalPrice;
	private String goodsSales;
	private String goodsBrand;
	private String goodsType;
	private String goodsRemark; //商品备注
	private String goodsLogo; //商品图标
	private String stock; //库存
	private String priceRemark; //商品价格备注
	private String merchantNumber; //商家编号
	private BigDecimal totalPrice;
	List<ShoppTypeInfo> goodsImages;
	/**
	 * 购物车数量
	 */
	int carCount;
	PreferenceHelper preferences;
	/**
	 * Quantity taken from the add/sub widget; 0 blocks adding to the cart and makes the order
	 * total zero.
	 */
	int goodsNum;
	
	private BadgeView badge;
	ZoomPopup carouselTimer;
	private ResultCallback<String> detailCallback;
	private JSONObject params;
	/**
	 * Both callbacks are built with the activity when it is constructed and reused for every
	 * request of their kind.
	 */
	private ResultCallback<String> submitCallback = new ShoppDetailSubmitCallback(this);
	private ResultCallback<String> addCartCallback = new AddCartCallback(this);

	
	/**
	 * 填充商品详情
	 */
	void bindGoods(JSONObject json) {
		try {
			// Each field falls back to an empty string when its key is absent, except stock, which
			// shows 0.
			goodsName = (json.has("goodsName") ? json.getString("goodsName") : "");
			goodsPrice = (json.has("goodsPrice") ? json.getString("goodsPrice") : "");
			originalPrice = (json.has("originalPrice") ? json.getString("originalPrice") : "");
			goodsSales = (json.has("goodsSales") ? json.getString("goodsSales") : "");
			goodsBrand = (json.has("goodsBrand") ? json.getString("goodsBrand") : "");
			goodsType = (json.has("goodsType") ? json.getString("goodsType") : "");
			goodsRemark = (json.has("goodsRmk") ? json.getString("goodsRmk") : "");
			goodsLogo = json.has("goodsLogo") ? json.getString("goodsLogo") : "";
			stock = json.has("amount") ? json.getString("amount") : "0";
			priceRemark = json.has("priceRmk") ? json.getString("priceRmk") : "";

			// 填充界面数据
			shopNameText.setText(goodsName);
			nameText.setText(goodsName);
			String score = (json.has("goodsScore") ? json.getString("goodsScore") : "0");
			// A missing score gives a rating of 0.
			ratingBar.setRating(Float.parseFloat(score));
			priceText.setText(getString(R.string.pay_money_format, goodsPrice));
			
			// The struck-through original price and its layout are shown only when an original
			// price is given; otherwise the layout keeps the visibility the XML gives it.
			if (originalPrice != null && !originalPrice.equals("")) {
				// 中划线
				originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				originalPriceText.setText(getString(R.string.pay_money_format, originalPrice));
				priceLayout.setVisibility(View.VISIBLE);
			}
			// 备注信息
			if (priceRemark != null && !priceRemark.equals("")) {
				remarkText.setVisibility(View.VISIBLE);
				remarkText.setText(priceRemark);
			} else {
				remarkText.setVisibility(View.GONE);
			}
			salesText.setText("销量:" + goodsSales + "  库存:" + stock);
			brandText.setText(goodsBrand);
			typeText.setText(goodsType);
			detailText.setText(goodsRemark);
			

			if (json.has("shopGoodsImgList")) {

				// When the reply lists images, they replace the two placeholder banners: the
				// adapter gets the new items and the side buffer is resized to their count before
				// the adapter is set again.
				goodsImages = (List<ShoppTypeInfo>) JsonUtils.fromJsonType(json.getString("shopGoodsImgList"), new ShoppTypeListTypeToken(this).getType());
				if (goodsImages != null) {
					imageAdapter.setItems(goodsImages);
					viewFlow.setSideBuffer(goodsImages.size());
					viewFlow.setAdapter(imageAdapter);
				}
			}

		} catch (JSONException e) {
		}
	}
	
	/**
	 * 添加商品到购物车
	 * @param goodsId
	 */
	private void addToCart(String goodsId) {
		
		try {
			// params is shared with initTitleBar, so after an add the detail request also carries
			// userTelephone, type and goodsAmount.
			if (params == null) {
				params = new JSONObject();
			}
			params.put("userTelephone", MyApplication.getUserTelephone());
			params.put("goodsId", goodsId);
			params.put("type",0);
			params.put("goodsAmount", goodsNum);//数量
		} catch (Exception e) {
		}
		
		HttpSender.getInstance().postObject(ApiUrls.addShoppingGoodsCartUrl, params, addCartCallback);
	}
	
	/**
	 * 更新购物车数量
	 * @param count
	 */
	void updateBadge(int count) {

		// The badge is created once, attached to the title bar's right image, and afterwards only
		// restyled and shown or hidden; for example a count of 3 shows "3" and 0 hides it.
		if (badge == null) {
			badge = new BadgeView(this, rightImageView);
		}
		badge.setTextSize(9);
		badge.setPadding(5, 0, 5, 0);
		badge.setBadgePosition(2);
		if (count > 0) {
			badge.setText(String.valueOf(count));
			badge.show();
		} else {
			badge.hide();
		}
	}

	/**
	 * 请求商品详情
	 */
	private void initTitleBar() {

		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("goodsId", goodsId);
		} catch (JSONException e) {
		}
		// The detail callback is made on first use and kept.
		HttpSender.getInstance().postObject(ApiUrls.shopGoodsInfoDetailUrl, params, detailCallback != null ? detailCallback
				: (detailCallback = new ShoppDetailCallback(this)));
	}
	
	/**
	 * 购物
	 */
	private void submitOrder() {
		// Sends a one-item goodsList with the same fields the cart screen sends, plus the merchant
		// from preferences and the totalPrice set by onClick just before the call.
		JSONObject p = null;
		try {
			JSONArray array = new JSONArray();
			JSONObject json = new JSONObject();

			json.put("goodsId", goodsId);
			json.put("goodsName", goodsName);
			json.put("goodsAmount", goodsNum);
			json.put("goodsPrice", goodsPrice);
			json.put("goodsLogo", goodsLogo);
			array.put(json);

			if (p == null) {
				p = new JSONObject();
			}
			p.put("userTelephone", MyApplication.getUserTelephone());
			p.put("itemPrice", totalPrice);
			p.put("merchantNum", merchantNumber);
			p.put("goodsList", array);

		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.prepareShoppingOrderUrl, p, submitCallback);
	}

	@Override
	/**
	 * 初始化界面
	 */
	public void initViews() {

		setContentView(R.layout.activity_shopp_detail);
		titleView.setText("商品详情");
		
		setRightVisible(true);
		rightImageView.setBackgroundResource(R.drawable.shopp_small_car);
		
		// The banner auto-flow span is set before the timer starts at the end of this block.
		viewFlow.setTimeSpan(5000);
		
		
		/*--
		 * 图片轮播
		 */
		int[] images = new int[]{R.drawable.ad_max, R.drawable.ad_max_1};
		// Until the detail reply arrives, two local placeholder drawables are shown; the circle
		// indicator is only attached when there is more than one image.
		int imageCount = images != null ? images.length : 0;
		if (imageCount > 1) {
			flowIndicator.setVisibility(View.VISIBLE);
			viewFlow.setFlowIndicator(flowIndicator);
		}
		viewFlow.setSideBuffer(imageCount);
		viewFlow.setSelection(1);//设置初始位置
		
		imageAdapter = new ShoppDetailBannerAdapter(this,this,images);
		viewFlow.setAdapter(imageAdapter);
		viewFlow.startAutoFlowTimer();
		
		
		numberView = new AddSubView(this);
		addSubLayout.addView(numberView);

		// The widget's number is read once here; ShoppDetailPageListener is registered for later
		// changes.
		goodsNum = numberView.getNum();
		numberView.setOnNumChangeListener(new ShoppDetailPageListener(this));

	}
	
	
	
	@Override
	public void loadData() {
		super.loadData();

		goodsId = this.getIntent().getStringExtra("goodsId");
		preferences = PreferenceHelper.getInstance(this);
		// Cart count and merchant come from preferences under the keys shopp_car_num and
		// merchantNumber; ShoppCarActivity reads the same merchantNumber key.
		carCount = preferences.getInt("shopp_car_num", 0);
		merchantNumber = preferences.getString("merchantNumber");

		updateBadge(carCount);
		initTitleBar();

	}
	
	@Override
	public void onTitleRightClick() {
		ActivityHelper.startActivity(this, ShoppCarActivity.class);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	@OnClick({R.id.lay_ratingbar,R.id.btn_addShopp,R.id.btnSubmit})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lay_ratingbar:
			// Opens the comment list, passing goodsId under the extra name that
			// ShoppAppraiseActivity reads.
			ActivityHelper.startActivity(this, ShoppAppraiseActivity.class,"goodsId",goodsId);
			break;
		case R.id.btn_addShopp://加入购物车
			// A quantity of 0 shows a hint instead of posting.
			if (goodsNum != 0) {
				addToCart(goodsId);
			} else {
				showToastRes(R.string.shopp_car_num);
			}
			break;

		case R.id.btnSubmit://购物
			if(NetworkUtils.isNetworkAvailable(this)) {
				// totalPrice is price times quantity: "12.5" × 2 gives 25.0, which is positive and
				// submits, while a quantity of 0 gives 0 and shows the zero-total message. An
				// empty price shows the same network message as a missing connection.
				totalPrice = new BigDecimal(0);
				if(goodsPrice != null && !goodsPrice.equals("")){
					
					BigDecimal price = new BigDecimal(goodsPrice);
					totalPrice = totalPrice.add(price.multiply(new BigDecimal(goodsNum)));
					if(totalPrice.compareTo(BigDecimal.ZERO) > 0) {
						submitOrder();
					} else {
						showToastRes(R.string.shopp_total_zero);
					}
				} else {
					showToast(getString(R.string.rechargeable_network));
				}
				
			} else {
				showToast(getString(R.string.rechargeable_network));
			}
			break;
		}
		
	}
	
	@Override
	protected void onDestroy() {

		if (carouselTimer != null) {
			carouselTimer.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rereads the stored count on return, so adds or removals saved elsewhere show on the
		// badge.
		carCount = preferences.getInt("shopp_car_num", 0);
		updateBadge(carCount);
	}
}
