/*
 * Shows a car-wash order and lets the user rate, pay for or cancel it. loadData reads the order
 * number from the intent and posts a detail query. The reply, handled by OrderDetailCallback,
 * fills the views and sets order, merchantTelephone and photoUrls. onClick only shows a toast
 * until order is set. The commit button sends a rating and comment, the pay button opens
 * PayTypeActivity with request code 103, and the cancel button asks for confirmation before
 * cancelOrder runs.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.EcoGallery;
import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MerchantOrder;
import net.brilator.smartcommunity.payment.AlipayUtils;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.paycost.PayTypeActivity;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 洗车验收
 * 
 */
public class WashCarOrderInfoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Taken from the intent extra "orderNum" in loadData; later requests use order.orderNum from
	 * the reply instead.
	 */
	String orderNum;
	/**
	 * Copied from the loaded order by OrderDetailCallback.
	 */
	String merchantTelephone;
	/**
	 * Each request reuses one JSON object and overwrites its keys on every send.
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
	@ViewInject(R.id.tv_car_num)
	TextView tvCarNum;
	@ViewInject(R.id.tv_linkName)
	TextView tvLinkName;
	@ViewInject(R.id.tv_linkPhone)
	TextView tvLinkPhone;
	@ViewInject(R.id.tv_car_wash_address)
	TextView tvWashAddress;
	@ViewInject(R.id.tv_car_subscribe_time)
	TextView tvSubscribeTime;
	@ViewInject(R.id.tv_car_wash_time)
	TextView tvWashTime;

	@ViewInject(R.id.tv_photo_title)
	TextView tvPhotoTitle;

	@ViewInject(R.id.txt_order_remark)
	TextView tvRemark;

	@ViewInject(R.id.eco_photo)
	EcoGallery photoGallery;

	@ViewInject(R.id.ll_acceptance_buttom)
	View acceptanceButtons;
	@ViewInject(R.id.view_pay)
	View payView;
	@ViewInject(R.id.view_cancel)
	View cancelView;

	@ViewInject(R.id.rb_ratingbar)
	RatingBar ratingBar;
	@ViewInject(R.id.et_evaluate)
	EditText evaluateEdit;

	MerchantOrder order;
	/**
	 * Comma-split photo URLs set by OrderDetailCallback and read by the preview popup.
	 */
	List<String> photoUrls;
	/**
	 * Photo preview popup, created on the first photo tap and dismissed in onDestroy.
	 */
	ZoomPopup loader;
	Intent payIntent;

	Dialog cancelDialog;
	Dialog phoneDialog;

	/**
	 * Reply handler for the evaluation submit, created on the first submit and reused afterward.
	 */
	ResultCallback<String> queryCallback;

	private void initTitleBar() {
		try {
			if (queryParams == null) {
				queryParams = new JSONObject();
			}
			// An exception from put is ignored and the query is sent anyway.
			queryParams.put("orderNum", orderNum);
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.orderDetailUrl,
				queryParams, new OrderDetailCallback(this));
	}

	/**
	 * Sends the order's item, order and merchant numbers, the star rating, the typed comment and
	 * the logged-in user. It is reached only after checkRating has passed.
	 */
	private void submitEvaluation() {
		try {
			if (commitParams == null) {
				commitParams = new JSONObject();
			}
			commitParams.put("itemNum", order.itemNum);
			commitParams.put("orderNum", order.orderNum);
			commitParams.put("merchantNum", order.merchantNum);
			// getRating returns a float, so 3.5 stars is sent as 3.5.
			commitParams.put("userScore", ratingBar.getRating());
			commitParams.put("userAccount",
					PreferenceHelper.getInstance(this).getLoginUser());
			String evaluate = evaluateEdit.getText().toString();
			commitParams.put("userDescription", evaluate);
			commitParams.put("updateBy", MyApplication.getUserName());
		} catch (Exception e) {
		}

		HttpSender.getInstance().postObject(
				ApiUrls.addOrderEvaluateUrl,
				commitParams,
				queryCallback != null ? queryCallback
						: (queryCallback = new WashCarAcceptCallback(this)));
	}

	/**
	 * Runs after the user confirms the cancel dialog through CancelOrderClickListener, and the
	 * reply goes to WashCarCancelCallback.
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
				cancelParams, new WashCarCancelCallback(this));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_wash_car_acceptance);
		titleView.setText(R.string.order_detail_title);
		setRightVisible(true);
		rightImageView.setImageResource(R.drawable.user_phone);

		payView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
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
		// A null or empty number shows a toast; otherwise a new dial dialog is built on each tap
		// and confirmed through DialPhoneClickListener.
		if (merchantTelephone != null && !merchantTelephone.equals("")) {
			phoneDialog = ActivityHelper.createDialog(this, null,
					getString(R.string.shopp_telPhone) + merchantTelephone,
					null, new DialPhoneClickListener(this));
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
			// Any result code, including a cancelled payment, refreshes order lists and closes
			// this screen.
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
			if (checkRating()) {
				submitEvaluation();
			}
			break;
		}

		case R.id.view_pay: {
			if (payIntent == null) {
				payIntent = new Intent(WashCarOrderInfoActivity.this,
						PayTypeActivity.class);
			}
			payIntent.putExtra("orderNum", order.orderNum);
			payIntent.putExtra("orderSubject", order.subject);
			payIntent.putExtra("payAmount", order.itemPrice);
			// This screen passes business type 1 where the goods order screen passes 2, and it
			// sends the service address as the description.
			payIntent.putExtra("bussinessType", 1);
			payIntent.putExtra("bussinessDesc", order.serviceAddress);
			payIntent.putExtra("merchantNum", order.carInfo.merchantNum);
			payIntent.putExtra("cardId", order.carInfo.cardId);
			payIntent.putExtra(
					"alipayInfo",
					AlipayUtils.buildOrderInfo(order.seller_email, order.partner,
							order.orderNum, order.subject, order.body,
							order.notifyUrl, String.valueOf(order.itemPrice),
							order.private_key));

			// The payment screen's return lands in onActivityResult under this request code.
			startActivityForResult(payIntent, 103);
			break;
		}

		case R.id.view_cancel: {
			// The dialog is built on the first tap and only re-shown after that, so the same
			// confirm listener is kept.
			if (cancelDialog == null) {
				cancelDialog = ActivityHelper.showDialog(this, null,
						getString(R.string.order_cancel_confirm_tips),
						new CancelOrderClickListener(
								WashCarOrderInfoActivity.this),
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

	private boolean checkRating() {
		// A zero rating blocks the submit with a toast, and any value above zero passes.
		if (ratingBar.getRating() == 0) {
			showToastRes(R.string.car_acceptance_score_is_zero);
			return false;
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		// Dismisses the photo preview if one was opened, before the activity is torn down.
		if (loader != null)
			loader.dismiss();

		super.onDestroy();
	}

}
