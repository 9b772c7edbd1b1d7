/*
 * Shows a visitor's temporary parking order and pays it through a pay type group inflated from a
 * ViewStub. The order arrives as a VisitorOrder parcelable; every payment route ends in
 * requestVisitorPay, which sends the order id, fee and chosen paymentMethod to the temporary
 * parking endpoint. initViews must run before loadData, because loadData builds the preferences
 * helper from the context set there. Success from onActivityResult or a paySuccess preference in
 * onResume finishes the activity.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ConfirmDialog;
import com.brinelin.library.widget.CustomRadioButton;
import com.brinelin.library.widget.CustomRadioGroup;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.VisitorOrder;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class TemporaryPayActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener, Runnable {

	@ViewInject(R.id.tv_car_number)
	TextView plateNumberText;
	@ViewInject(R.id.tv_community)
	TextView communityText;
	@ViewInject(R.id.tv_input_time)
	TextView inputTimeText;
	@ViewInject(R.id.tv_amount)
	TextView amountText;

	@ViewInject(R.id.rgp_pay)
	CustomRadioGroup payTypeGroup;
	/**
	 * Inflated in initViews; the pay button, privilege text and pay type group are looked up in
	 * the inflated view rather than injected.
	 */
	@ViewInject(R.id.vs_payType)
	ViewStub payTypeStub;

	Button payButton;
	TextView privilegeText;
	VisitorOrder visitorOrder;

	PreferenceHelper preferences;
	Context context = null;
	ConfirmDialog dialog;
	com.tencent.b.b.g.a payRequest;
	com.tencent.b.b.h.a wxApi;
	Handler handler, asyncHandler;

	JSONObject orderJson;
	String[] payChannels;

	private ResultCallback<String> visitorPayCallback;
	private final String placeholderId = "00";
	/**
	 * Sent to the server as paymentMethod; onClick handles 0, 1, 2 and 3 and ignores other values,
	 * leaving the button clickable.
	 */
	int paymentMethod = 3;

	public TemporaryPayActivity() {
		wxApi = com.tencent.b.b.h.e.a(this, null);
		visitorPayCallback = new TemporaryPayCallback(this);
		asyncHandler = new TemporaryPayHandler(this);
	}

	/**
	 * Reuses orderJson across attempts, overwriting the same four keys; visitorOrder must be
	 * non-null, which onClick checks before any route calls this.
	 */
	private void requestVisitorPay() {
		try {
			if (orderJson == null) {
				orderJson = new JSONObject();
			}
			orderJson.put("orderId", visitorOrder.orderId);
			orderJson.put("paymentMethod", paymentMethod);
			orderJson.put("total_fee", visitorOrder.totalFee);
			orderJson.put("userTelephone", MyApplication.getUserTelephone());
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.temporaryParkingOrderUrl,
				orderJson, visitorPayCallback);
	}

	@Override
	public void initViews() {
		this.setContentView(R.layout.fragment_parking_temporary_pay);
		titleView.setText(R.string.temporaray_parking_amount_title);
		context = this;
		handler = new Handler(this);
		// payTypeGroup is reassigned from this inflated view so it refers to the group inside the
		// stub layout.
		View view = payTypeStub.inflate();
		payButton = (Button) view.findViewById(R.id.btn_pay);
		payButton.setClickable(true);
		payButton.setOnClickListener(this);
		privilegeText = (TextView) view
				.findViewById(R.id.tv_rechargeableCard_privilege);
		privilegeText.setOnClickListener(this);
		payTypeGroup = (CustomRadioGroup) view.findViewById(R.id.rgp_pay);
		TextView tv = (TextView) view.findViewById(R.id.tv_pay_type_title);
		tv.setText(R.string.pay_type);
		int width = getResources()
				.getDimensionPixelSize(R.dimen.check_img_width);
		int count = payTypeGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = payTypeGroup.getChildAt(i);
			// The child at index 4 is hidden for visitor payments and skipped, so only the other
			// children need a right-hand drawable to size.
			if (i == 4) {
				v.setVisibility(View.GONE);
			} else {
				CustomRadioButton radioBtn = (CustomRadioButton) payTypeGroup
						.getChildAt(i);
				Drawable[] drawables = radioBtn.getCompoundDrawables();
				drawables[2].setBounds(0, 0, width, width);
				radioBtn.setCompoundDrawables(drawables[0], drawables[1],
						drawables[2], drawables[3]);
			}
		}
		payTypeGroup.clearCheck();
		// Checked before the listener is set, so TemporaryPayTypeListener does not see this
		// default selection.
		payTypeGroup.check(R.id.rdb_rechargeableCard);
		payTypeGroup
				.setOnCheckedChangeListener(new TemporaryPayTypeListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		// Depends on context from initViews; onResume reads preferences as well, so it relies on
		// loadData having run first.
		preferences = PreferenceHelper.getInstance(context);
		Intent intent = getIntent();
		visitorOrder = (VisitorOrder) intent.getParcelableExtra("visitorOrder");
		// A missing order leaves the views empty; onClick then shows temporaray_pay_order_is_null
		// instead of paying.
		if (visitorOrder != null) {
			plateNumberText.setText(visitorOrder.plateNumber);
			communityText.setText(visitorOrder.commName);
			amountText.setText(getString(R.string.pay_money_format,
					visitorOrder.totalFee));
			inputTimeText.setText(visitorOrder.firstServiceTime);
		}
	}

	/**
	 * Empty or null input shows an empty dialog; otherwise com.d.a.a gets the transaction number,
	 * and a return of 2 or -1 brings up the install prompt handled by TemporaryPayClickListener.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.obj == null || ((String) msg.obj).length() == 0) {
			dialog = ActivityHelper.createDialog(context, "", "", null, null);
			dialog.show();
		} else {
			String tn = (String) msg.obj;
			int ret = com.d.a.a(this, null, null, tn, "");
			
			if (ret == 2 || ret == -1) {
				dialog = ActivityHelper.createDialog(
						context,
						"",
						"完成购买需要安装银联支付控件，是否安装？",
						null,
						new TemporaryPayClickListener(
								this));
				dialog.show();
			}
		}
		return false;
	}

	/**
	 * Unlike ShoppPayActivity, success stores no shopp_pay_state; it only opens PayResultActivity
	 * and returns RESULT_OK with payResult 9999.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("pay_result");// 从结果中提取交易状态返回信息
			if (result.equalsIgnoreCase("success")) {
				ActivityHelper.startActivity(this, PayResultActivity.class);
				this.setResult(Activity.RESULT_OK,
						this.getIntent().putExtra("payResult", "9999"));
				finish();
			} else if (result.equalsIgnoreCase("fail")) {
				dialog = ActivityHelper.createDialog(context, "", "", null, null);
				dialog.show();
			} else if (result.equalsIgnoreCase("cancel")) {
				dialog = ActivityHelper.createDialog(context, "", "用户取消了支付", null, null);
				dialog.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			if (visitorOrder == null) {
				showToastRes(R.string.temporaray_pay_order_is_null);
				return;
			}
			switch (paymentMethod) {
			// Case 2 also creates a new payRequest; cases 3 and 0 share the plain request, and
			// case 1 calls run directly, which stays on this thread.
			case 2:
				payButton.setClickable(false);
				payRequest = new com.tencent.b.b.g.a();
				requestVisitorPay();
				break;
			case 3:
			case 0:
				payButton.setClickable(false);
				requestVisitorPay();
				break;
			case 1:
				payButton.setClickable(false);
				new Thread(this).run();
				break;
			}
			break;
		case R.id.tv_rechargeableCard_privilege:
			payTypeGroup.check(R.id.rdb_rechargeableCard);
			break;
		}
	}

	/**
	 * Makes the pay button clickable again after the user returns to this activity.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		payButton.setClickable(true);
	}

	/**
	 * Clears paySuccess so it triggers only once, then finishes without setting a result, unlike
	 * ShoppPayActivity, which returns 103.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(preferences
				.getString("paySuccess"))) {
			preferences.saveString("paySuccess", "");
			finish();
		}
	}

	/**
	 * Called by onClick for paymentMethod 1 through Thread.run, so the request is sent from the
	 * calling thread.
	 */
	@Override
	public void run() {
		requestVisitorPay();
	}

}
