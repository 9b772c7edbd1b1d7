/*
 * Shows a shop goods order and lets the user rate its goods, pay or cancel. loadData reads the
 * order number from the launching intent and posts a detail query handled by
 * ShoppOrderDetailCallback. onClick refuses to act while order is null. Rating and cancelling post
 * to the server, and paying starts another screen. Their callbacks, or the returned payment
 * result, post the order refresh event and close this screen.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.widget.EcoGallery;
import com.brinelin.library.widget.ListViewForScrollView;
import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ShoppCarAdapter;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MerchantOrder;
import net.brilator.smartcommunity.model.ShoppCarInfo;
import net.brilator.smartcommunity.payment.AlipayUtils;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.paycost.ShoppPayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 商品订单详情
 * 
 */
public class ShoppOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Taken from the intent extra "orderNum" in loadData and sent with the detail query; later
	 * requests use order.orderNum instead.
	 */
	String orderNum;
	String merchantTelephone;
	/**
	 * Each request keeps one JSON object and overwrites its keys on every send.
	 */
	JSONObject queryParams;
	JSONObject commitParams;
	JSONObject cancelParams;

	@ViewInject(R.id.tv_order_wash_type)
	TextView tvWashType;
	@ViewInject(R.id.tv_order_shop_name)
	TextView tvShopName;
	@ViewInject(R.id.tv_order_state)
	TextView tvState;
	@ViewInject(R.id.tv_order_price)
	TextView tvPrice;
	@ViewInject(R.id.tv_car_order_num)
	TextView tvOrderNum;
	@ViewInject(R.id.tv_order_date)
	TextView tvDate;
	@ViewInject(R.id.tv_order_pay_type)
	TextView tvPayType;
	@ViewInject(R.id.tv_linkName)
	TextView tvLinkName;
	@ViewInject(R.id.tv_linkPhone)
	TextView tvLinkPhone;
	@ViewInject(R.id.tv_car_wash_address)
	TextView tvWashAddress;
	@ViewInject(R.id.tv_car_subscribe_time)
	TextView tvSubscribeTime;
	@ViewInject(R.id.tv_photo_title)
	TextView tvPhotoTitle;
	@ViewInject(R.id.txt_order_remark)
	TextView tvRemark;

	@ViewInject(R.id.eco_photo)
	EcoGallery ecoPhoto;

	@ViewInject(R.id.ll_acceptance_buttom)
	View acceptanceButtons;
	@ViewInject(R.id.view_pay)
	View payView;
	@ViewInject(R.id.view_cancel)
	View cancelView;

	@ViewInject(R.id.lv)
	ListViewForScrollView goodsListView;

	ShoppCarAdapter goodsAdapter;

	MerchantOrder order;
	List<String> photoUrls;
	ZoomPopup loader;
	/**
	 * Created once and reused; every pay click rewrites its extras before starting the payment
	 * screen.
	 */
	Intent payIntent;

	Dialog cancelDialog;
	Dialog phoneDialog;
	private JSONArray goodsScores;

	/**
	 * Created on the first submit and reused, so every submit reply goes to the same
	 * AcceptCallback.
	 */
	ResultCallback<String> commitCallback;

	/**
	 * Sends the order detail query for orderNum. An exception from put is ignored and the request
	 * is posted regardless.
	 */
	private void initTitleBar() {
		try {
			if (queryParams == null) {
				queryParams = new JSONObject();
			}
			queryParams.put("orderNum", orderNum);
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.orderDetailUrl,
				queryParams, new ShoppOrderDetailCallback(this));
	}

	private void submitScores() {
		try {
			if (commitParams == null) {
				commitParams = new JSONObject();
			}
			commitParams.put("orderNum", order.orderNum);
			commitParams.put("goodsList", goodsScores);
		} catch (Exception e) {
		}

		HttpSender.getInstance().postObject(
				ApiUrls.goodsCommentByOrderUrl,
				commitParams,
				commitCallback != null ? commitCallback
						: (commitCallback = new AcceptCallback(this)));

	}

	/**
	 * Posts the cancel request for the loaded order, so order must be non-null. The reply goes to
	 * CancelOrderCallback, which refreshes lists and closes this screen on success.
	 */
	final void cancelOrder() {
		try {
			if (cancelParams == null) {
				cancelParams = new JSONObject();
			}
			cancelParams.put("orderNum", order.orderNum);
		} catch (Exception e) {
		}

		HttpSender.getInstance().postObject(ApiUrls.cancelOrderUrl,
				cancelParams, new CancelOrderCallback(this));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shopporder_detail);
		titleView.setText(R.string.order_detail_title);
		setRightVisible(true);
		rightImageView.setImageResource(R.drawable.user_phone);

		payView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		// The adapter starts with a null item list, so a commit click sends nothing until items
		// are present.
		goodsListView.setAdapter(goodsAdapter = new ShoppOrderGoodsAdapter(
				this, this, null));
	}

	@Override
	public void loadData() {
		super.loadData();
		orderNum = getIntent().getStringExtra("orderNum");
		initTitleBar();
	}

	@Override
	public void onTitleRightClick() {
		super.onTitleRightClick();
		// A null or empty number shows a toast instead of the dialog; otherwise a new dialog is
		// created on each tap.
		if (merchantTelephone != null && !merchantTelephone.equals("")) {
			phoneDialog = ActivityHelper.createDialog(this, null,
					getString(R.string.shopp_telPhone) + merchantTelephone,
					null, new DialMerchantClickListener(this));
			phoneDialog.show();
		} else {
			showToast("商家暂时还没有电话");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// back from the payment screen: refresh the order list and close
		if (requestCode == 103) {
			// Any result code counts, including a cancelled payment; only the request code 103
			// used by the pay button is checked.
			EventBus.getDefault().post(0, "eventbus_refreshOrderInfo");
			finish();
		}
	}

	@Override
	@OnClick(R.id.btn_commit)
	public void onClick(View v) {
		if (order == null) {
			showToastRes(R.string.order_data_is_null);
			return;
		}

		switch (v.getId()) {
		case R.id.btn_commit: {
			// A null or empty goods list means nothing is sent and no message is shown.
			if (goodsAdapter.getItems() != null && goodsAdapter.getItems().size() > 0) {
				try {
					goodsScores = new JSONArray();
					// Each goods entry becomes one object with its id, comment text and rating, so
					// two goods give a two-element array.
					for (ShoppCarInfo shoppInfo : goodsAdapter.getItems()) {
						JSONObject json = new JSONObject();
						json.put("goodsId", shoppInfo.goodsId);
						json.put("goodsComment", shoppInfo.goodsComment);
						json.put("orderScore", shoppInfo.ratingBar);
						goodsScores.put(json);
					}

					submitScores();
				} catch (Exception e) {
					// A failure while building the array is only logged, and the scores are not
					// submitted.
					e.printStackTrace();
				}
			}
			break;
		}
		case R.id.view_pay: {
			if (payIntent == null) {
				payIntent = new Intent(ShoppOrderDetailActivity.this,
						ShoppPayActivity.class);
			}
			payIntent.putExtra("orderNum", order.orderNum);
			payIntent.putExtra("payAmount", order.itemPrice);
			// This screen passes business type 2 where the wash-car screen passes 1.
			payIntent.putExtra("bussinessType", 2);
			payIntent.putExtra("customerAddress", order.serviceAddress);
			payIntent.putExtra("customerName", order.customerName);
			payIntent.putExtra("customerPhone", order.customerPhone);
			payIntent.putExtra("orderSubject", order.subject);
			payIntent.putExtra("cashDelivery", order.cashDelivery);
			payIntent.putExtra("merchantNum", order.carInfo.merchantNum);
			payIntent.putExtra("cardId", order.carInfo.cardId);

			// The payment string is built from the order's seller, partner, number, subject, body,
			// notify URL, private key field and price converted to text.
			payIntent.putExtra(
					"alipayInfo",
					AlipayUtils.buildOrderInfo(order.seller_email, order.partner,
							order.orderNum, order.subject, order.body,
							order.notifyUrl, String.valueOf(order.itemPrice),
							order.private_key));

			startActivityForResult(payIntent, 103);
			break;
		}

		case R.id.view_cancel: {
			// The dialog is built on the first tap and only re-shown after that.
			if (cancelDialog == null) {
				cancelDialog = ActivityHelper.showDialog(
						this,
						null,
						getString(R.string.order_cancel_confirm_tips),
						new OrderActionClickListener(
								ShoppOrderDetailActivity.this),
						getString(R.string.app_ok), true);
			} else {
				cancelDialog.show();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses the photo popup if one was opened, before the activity is torn down.
		if (loader != null)
			loader.dismiss();

		super.onDestroy();
	}

}
