/*
 * Lets the user pay an entered amount to the merchant named by the "merchantNum" intent extra,
 * using one of five methods picked in a radio group whose choice PayTypeCheckListener stores in
 * paymentType. loadData fetches the user's cards for that merchant. For Alipay, UnionPay and
 * WeChat, the pay button creates an order at rqpayUrl. For the two cards, it first checks the
 * network and the balance, then posts a consumer-card prepayment or a member-card payment. Results
 * arrive through the callback classes, through the "pay_result" extra in onActivityResult and
 * through a "paySuccess" preference read in onResume. Both success paths in this class set
 * RESULT_OK with a payResult extra and finish.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ConfirmDialog;
import com.brinelin.library.widget.CustomRadioButton;
import com.brinelin.library.widget.CustomRadioGroup;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.json.JSONObject;

/**
 * The activity is its own Handler.Callback, click listener and Runnable: handler delivers messages
 * to handleMessage, the pay button and the privilege text send clicks to onClick, and run()
 * submits an order.
 */
public class ScanPayActivity extends BaseActivity implements Callback,
		OnClickListener, Runnable {

	@ViewInject(R.id.et_money)
	EditText amountInput;
	
	@ViewInject(R.id.vs_payType)
	ViewStub payTypeStub;
	
	// 底部--支付类型选择
	CustomRadioGroup payTypeGroup;
	
	TextView privilegeView;  // 会员特权
	
	Button payButton; // 确认支付按钮
	PreferenceHelper preferenceStore;

	ConfirmDialog dialog;

	com.tencent.b.b.h.a wxApi = com.tencent.b.b.h.e.a(this, null);
	com.tencent.b.b.g.a wxPayRequest;
		
	private String merchantNum;  // 商户号
	String totalFee; // 待支付金额
	
	/**
	 * Each of these is created on first use, in submitPayOrder and loadMemberInfo, and reused for
	 * later requests.
	 */
	private ResultCallback<String> orderCallback, memberCallback;
	
	private JSONObject requestParams; // 请求参数
	
	private final String initialStatus = "00";
	
	String remarkText, jumpUrl;
	/**
	 * Both balances start at 0.0, so until something assigns them, the balance checks reject every
	 * positive amount.
	 */
	double balanceMoney, cardBalance; // 消费卡余额，会员卡余额
	
	/**
	 * These two are built with the activity, so every card prepayment and every balance payment
	 * reuses the same callback instance.
	 */
	private ResultCallback<String> prePayCallback = new CostPayCallback(this),
			balancePayCallback = new BalancePayCallback(this);
	Handler handler;
	Handler resultHandler = new ScanPayHandler(this);
	/**
	 * The default of 3 must match rdb_rechargeableCard, the button that initViews checks before
	 * attaching PayTypeCheckListener.
	 */
	int paymentType = 3; // 0=支付宝 1=银联 2=微信 3=消费卡 4=会员卡
	
	Context context = null;
	
	/**
	 * Validates totalFee against the member-card balance for payment type 4 and shows a toast for
	 * the first rule that fails. Empty text fails first. The || short-circuits, so parseDouble
	 * runs only on text that isValidAmount accepts. With cardBalance 30, "50" shows
	 * member_car_money_is_not and returns false, "20" returns true, and a valid amount of zero or
	 * less reaches the rechargeable_input_money_one toast.
	 */
	private boolean initTitleBar() {
		boolean result = false;
		if (TextUtils.isEmpty(totalFee)) {
			showToastRes(R.string.rechargeable_input_amount);
			return result;
		}
		if (!CollectionUtils.isValidAmount(totalFee) || Double.parseDouble(totalFee) > 0) {
			if (CollectionUtils.isValidAmount(totalFee)) {
				if (cardBalance >= Double.parseDouble(totalFee)) {
					result = true;
				} else {
					showToastRes(R.string.member_car_money_is_not);
					return result;
				}
			} else {
				showToastRes(R.string.rechargeable_input_money_null);
				return result;
			}
		} else {
			showToastRes(R.string.rechargeable_input_money_one);
			return result;
		}
		return result;
	}

	/**
	 * 账户中充值金额必须大于零
	 */
	private boolean checkMoneyBalance() {
		// Applies the same rules as initTitleBar but against balanceMoney, for payment type 3;
		// only the toast shown for a shortfall differs.
		boolean result = false;
		if (TextUtils.isEmpty(totalFee)) {
			showToastRes(R.string.rechargeable_input_amount);
			return result;
		}
		if (!CollectionUtils.isValidAmount(totalFee) || Double.parseDouble(totalFee) > 0) {
			if (CollectionUtils.isValidAmount(totalFee)) {
				if (balanceMoney >= Double.parseDouble(totalFee)) {
					result = true;
				} else {
					showToastRes(R.string.rechargeable_money_not);
					return result;
				}
			} else {
				showToastRes(R.string.rechargeable_input_money_null);
				return result;
			}
		} else {
			showToastRes(R.string.rechargeable_input_money_one);
			return result;
		}
		return result;
	}

	/**
	 * Builds the order request from totalFee, merchantNum and paymentType and posts it to
	 * rqpayUrl. Types 0 and 2 call it directly, and type 1 reaches it through run().
	 */
	private void submitPayOrder() {
		JSONObject jsonObject = null;
		try {
			if (jsonObject == null) {
				jsonObject = new JSONObject();
			}
			jsonObject.put("totalFee", this.totalFee);
			jsonObject.put("merchantNum", this.merchantNum);
			jsonObject.put("paymentMethod", paymentType);
		} catch (Exception e) {
		}
		// 创建订单
		HttpSender.getInstance().postObject(ApiUrls.rqpayUrl, jsonObject,
				orderCallback != null ? orderCallback
						: (orderCallback = new RechargeOrderCallback(this)));
	}

	/**
	 * 消费卡金额预支付
	 */
	private void submitCardPrePay() {
		try {
			// requestParams is created once and shared by both card payments; each call overwrites
			// totalFee and merchantNum, so a retry sends the current amount.
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("totalFee", totalFee);
			requestParams.put("merchantNum", merchantNum);
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
		HttpSender.getInstance().postObject(ApiUrls.scanRqcodePayUrl,
				requestParams, prePayCallback);
	}

	/**
	 * 会员卡余额支付
	 */
	private void submitBalancePay() {
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("totalFee", totalFee);
			requestParams.put("merchantNum", merchantNum);
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
		HttpSender.getInstance().postObject(ApiUrls.scanShopperUrl,
				requestParams, balancePayCallback);
	}
	
	/**
	 * 查询商户对应的卡信息
	 */
	private void loadMemberInfo() {
		// Only merchantNum is sent; the reply is handled by CardInfoCallback, which is created
		// once and kept in memberCallback.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("merchantNum", this.merchantNum);
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.userCardsUrl, jsonObject,
				memberCallback != null ? memberCallback : (memberCallback = new CardInfoCallback(this)));
	}
	
	@Override
	public void initViews() {
		// The pay-type controls live in a ViewStub, so every lookup below goes through the view
		// that inflate() returns.
		setContentView(R.layout.activity_scanqr_pay);
		titleView.setText("");
		// loadData passes this context field to PreferenceHelper, so initViews must run before
		// loadData.
		context = ScanPayActivity.this;
		handler = new Handler(this);
		
		View viewGroup = payTypeStub.inflate();
		privilegeView = (TextView) viewGroup.findViewById(R.id.tv_rechargeableCard_privilege);
		privilegeView.setOnClickListener(this);
		
		payButton = (Button) viewGroup.findViewById(R.id.btn_pay);
		payButton.setText(R.string.scan_pay_confirm);
		payButton.setOnClickListener(this);
		payButton.setClickable(true);
		
		
		// 底部--支付类型
		payTypeGroup = (CustomRadioGroup) viewGroup.findViewById(R.id.rgp_pay);
		
		TextView payTypeText = (TextView) viewGroup.findViewById(R.id.tv_pay_type_title);
		payTypeText.setText(R.string.pay_type);
		
		// 改变默认的单选框图标
		int checkWidth = getResources().getDimensionPixelSize(R.dimen.check_img_width);
		// getCompoundDrawables returns left, top, right and bottom, and only the right drawable is
		// resized, to a square of check_img_width. setBounds must come before
		// setCompoundDrawables, which uses the bounds already set. Every child must be a
		// CustomRadioButton with a right drawable, or the cast or the index throws.
		int count = payTypeGroup.getChildCount();
        for (int i = 0; i < count; i++) {  
        	CustomRadioButton radioButton = (CustomRadioButton) payTypeGroup.getChildAt(i);
            Drawable[] drawables = radioButton.getCompoundDrawables();
            drawables[2].setBounds(0, 0, checkWidth, checkWidth);  
            radioButton.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);  
        }  
        
		payTypeGroup.clearCheck();
		payTypeGroup.check(R.id.rdb_rechargeableCard);
		payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckListener(this));
	}
	
	@Override
	public void loadData(){
		// merchantNum must be read before loadMemberInfo, which sends it.
		preferenceStore = PreferenceHelper.getInstance(context);
		merchantNum = getIntent().getStringExtra("merchantNum");
		loadMemberInfo();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj must be a String. When it is non-empty, it is passed to com.d.a.a, and a return
		// of 2 or -1 opens a dialog asking whether to install the UnionPay control, with
		// ScanPayClickListener attached. A null or empty obj only shows a dialog. Returning false
		// lets the Handler's own handleMessage run as well.
		if (msg.obj != null && ((String) msg.obj).length() != 0) {
			int ret = com.d.a.a(ScanPayActivity.this, null, null, (String) msg.obj, "");
			if (ret == 2 || ret == -1) {
				dialog = ActivityHelper.createDialog(context, "", "完成购买需要安装银联支付控件，是否安装？",  null, 
						new ScanPayClickListener(this));
				dialog.show();
			}
		} else {
			dialog = ActivityHelper.createDialog(context, "", "",  null, null);
			dialog.show();
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// requestCode is not checked, so any returning activity with a "pay_result" extra is
		// handled here, and the match ignores case. "success" opens PayResultActivity and finishes
		// with RESULT_OK, "fail" and "cancel" show dialogs, and any other value does nothing.
		if (data != null) {
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				ActivityHelper.startActivity(ScanPayActivity.this, PayResultActivity.class);
				setResult(Activity.RESULT_OK,getIntent().putExtra("payResult", "9999"));
				finish();
			} else if (str.equalsIgnoreCase("fail")) {
				dialog = ActivityHelper.createDialog(context, "", "",  null, null);
				dialog.show();
			} else if (str.equalsIgnoreCase("cancel")) {
				dialog = ActivityHelper.createDialog(context, "", "用户取消了支付",  null, null);
				dialog.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			// This trimmed text becomes totalFee for every payment path and for both balance
			// checks.
			totalFee = amountInput.getText().toString().trim();
			if (!TextUtils.isEmpty(totalFee)) {
				// Each path disables the button before it sends anything, so a second tap cannot
				// submit again until something, such as onRestart, re-enables it.
				switch (paymentType) {
				case 0:
					// 支付宝
					payButton.setClickable(false);
					submitPayOrder();
					break;
				case 1:
					// 银联
					payButton.setClickable(false);
					new Thread(this).run();
					break;
				case 2:
					// 微信
					payButton.setClickable(false);
					wxPayRequest = new com.tencent.b.b.g.a();
					submitPayOrder();
					break;
				case 3:
					// Types 3 and 4 check the network first and, when offline, show a toast and
					// keep the button usable; a failed balance check also leaves the button
					// enabled, because the disable comes after the check.
					if (NetworkUtils.isNetworkAvailable(this)) {
						if (checkMoneyBalance()) {
							payButton.setClickable(false);
							submitCardPrePay();
						}
					} else {
						showToast(getString(R.string.rechargeable_network));
						payButton.setClickable(true);
					}
					break;
				case 4:
					if (NetworkUtils.isNetworkAvailable(this)) {
						if (initTitleBar()) {
							payButton.setClickable(false);
							submitBalancePay();
						}
					} else {
						showToast(getString(R.string.rechargeable_network));
						payButton.setClickable(true);
					}
					break;
				}
			} else {
				showToast("");
				break;
			}
			break;
		case R.id.tv_rechargeableCard_privilege:
			// Tapping the privilege text selects the consumer-card button in the group.
			payTypeGroup.check(R.id.rdb_rechargeableCard);
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-enables the pay button when the user returns from another activity, since onClick
		// disables it on each submit.
		payButton.setClickable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The "paySuccess" preference is cleared before finishing, so a stored success closes this
		// screen once and not again on the next visit.
		if (!TextUtils.isEmpty(preferenceStore.getString("paySuccess"))) {
			preferenceStore.saveString("paySuccess", "");
			setResult(Activity.RESULT_OK,
					getIntent().putExtra("payResult", "9999"));
			finish();
		}
	}

	@Override
	public void run() {
		// The UnionPay branch of onClick enters here, and this method only submits the order.
		submitPayOrder();
	}
	
}
