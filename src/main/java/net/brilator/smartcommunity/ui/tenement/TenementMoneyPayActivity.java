/*
 * Lets the user pay a typed amount toward property fees using a chosen payment method. initViews
 * inflates the payment-type stub, wires the pay button and both radio groups, and preselects the
 * rdb_rechargeableCard option; loadData reads the community id. Tapping pay validates the amount
 * through initTitleBar, disables the button and, depending on paymentMethod, posts the order
 * through submitPayment to MoneyPayCallback. Success comes back either as a "pay_result" extra in
 * onActivityResult or as a "paySuccess" preference flag read in onResume, and both paths finish
 * with RESULT_OK and payResult "9999", so the bill screen reloads.
 */
package net.brilator.smartcommunity.ui.tenement;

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
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ConfirmDialog;
import com.brinelin.library.widget.CustomRadioButton;
import com.brinelin.library.widget.CustomRadioGroup;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.json.JSONObject;

public class TenementMoneyPayActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,Runnable{

	private final String wxKey = "00";
	com.tencent.b.b.h.a wxApi = com.tencent.b.b.h.e.a(this, null);
	  
	JSONObject requestParams;
	String amount,commId;
	
	PreferenceHelper prefs;
	
	ConfirmDialog dialog;
	
	com.tencent.b.b.g.a wxRequest;
	
	@ViewInject(R.id.rgp_amount)
	RadioGroup payTypeGroup;
	
	TextView privilegeView;
	
	CustomRadioGroup customPayTypeGroup;
	
	@ViewInject(R.id.vs_payType)
	ViewStub payTypeStub;
	
	@ViewInject(R.id.et_amount)
	EditText amountInput;
	
	Button payButton;

	@ResInject(id = R.array.rechargeable_amount, type = ResType.StringArray)
	String[] amountOptions;
	
	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_rechargeable_card_pay);
		
		titleView.setText("");
		
		context = this;

		handler =new Handler(this);
		
		// A ViewStub can be inflated only once, so initViews must run a single time.
		View tempView = payTypeStub.inflate();
		payButton = (Button)tempView.findViewById(R.id.btn_pay);
		payButton.setText(R.string.rechargeable_card_pay_confirm);
		payButton.setClickable(true);
		payButton.setOnClickListener(this);
		privilegeView = (TextView)tempView.findViewById(R.id.tv_rechargeableCard_privilege);
		privilegeView.setOnClickListener(this);
		
		customPayTypeGroup = (CustomRadioGroup)tempView.findViewById(R.id.rgp_pay);
		TextView payTypeTitleView = (TextView)tempView.findViewById(R.id.tv_pay_type_title);
		payTypeTitleView.setText(R.string.pay_type);
		
		int checkWidth = getResources().getDimensionPixelSize(R.dimen.check_img_width);
		
		int count = customPayTypeGroup.getChildCount();
		for(int i = 0; i < count; i++) {
			View temp = customPayTypeGroup.getChildAt(i);
			// The fifth child (index 4) is hidden. Every other child is cast to CustomRadioButton
			// and has its right-hand drawable resized to a checkWidth square, so each of them
			// needs a right drawable.
			if(i == 4) {
				temp.setVisibility(View.GONE);
			}else {
				CustomRadioButton rbtn = (CustomRadioButton)temp;
				Drawable[] drawables = rbtn.getCompoundDrawables();
				drawables[2].setBounds(0,0,checkWidth,checkWidth);
				rbtn.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
			}
		}
		
		// Clearing first and then checking the card option fixes the starting selection; the
		// change listener is attached afterwards, so it is not told of this preselection.
		customPayTypeGroup.clearCheck();
		customPayTypeGroup.check(R.id.rdb_rechargeableCard);
		
		customPayTypeGroup.setOnCheckedChangeListener(new MoneyPayRadioListener(this));

		payTypeGroup.setOnCheckedChangeListener(new MoneyPayCheckedListener(this));
	}

	/**
	 * 校验充值金额
	 */
	private boolean initTitleBar() {
		boolean flag = false;

		// The trimmed text is kept in amount. An empty value and a value rejected by
		// CollectionUtils.isValidAmount each show their own toast and return false.
		amount = amountInput.getText().toString().trim();
		if(TextUtils.isEmpty(amount)) {
			showToastRes(R.string.rechargeable_amount_is_null);
		} else if(!CollectionUtils.isValidAmount(amount)) {
			showToastRes(R.string.rechargeable_amount_is);
		} else {
			flag = true;
		}
		
		return flag;
	}
	
	@Override
	public void loadData() {
		super.loadData();
		prefs = PreferenceHelper.getInstance(this);
		commId = prefs.getString("commID");
	}

	private ResultCallback<String> callback = new MoneyPayCallback(this);
	
	/**
	 * 提交订单
	 */
	private void submitPayment() {
		try {
			if(requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("userTelephone", MyApplication.getUserTelephone());
			requestParams.put("total_fee", amountInput.getText());
			requestParams.put("commId", commId);
			requestParams.put("paymentMethod", paymentMethod);
		} catch(Exception e) {}
		
		HttpSender sender = HttpSender.getInstance();
		sender.postObject(ApiUrls.propertyRechargePayUrl, requestParams, callback);
	}
	
	/**
	 * Starts at 3, which onClick treats like 0, posting the order directly; 2 also creates
	 * wxRequest first, and 1 goes through run().
	 */
	int paymentMethod = 3;

	Handler handler;
	
	@Override
	public boolean handleMessage(Message msg) {
		// A non-empty string in msg.obj is handed on, and a return code of 2 or -1 opens a dialog
		// asking to install the payment control, with MoneyPayClickListener handling the answer. A
		// missing or empty string shows a dialog with empty text.
		if(msg.obj != null && ((String)msg.obj).length() != 0) {
			int retCode = com.d.a.a(this, null, null, (String)msg.obj, "");
			if (retCode == 2 || retCode == -1) {
				dialog = ActivityHelper.createDialog(context, "", "完成购买需要安装银联支付控件，是否安装？", null, new MoneyPayClickListener(this));
				dialog.show();
			}
		} else {
			dialog = ActivityHelper.createDialog(context, "", "", null, null);
			dialog.show();
		}
		return false;
	}
	
	Context context = null;
	
	Handler handler2 = new MoneyPayHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent returns without a dialog. The "pay_result" extra decides the rest,
		// compared ignoring case: "success" opens PayResultActivity and finishes with RESULT_OK,
		// "cancel" says the user cancelled, and "fail" or any other value shows an empty message.
		if(data == null) {
            return;
        }
        Bundle b = data.getExtras();
        String retCode = b.getString("pay_result");
        String msg = "";
        if(retCode.equalsIgnoreCase("success")) {
        	ActivityHelper.startActivity(this, PayResultActivity.class);
        	setResult(RESULT_OK, getIntent().putExtra("payResult", "9999"));
			finish();
			return;
        } else if (retCode.equalsIgnoreCase("fail")) {
            msg = "";
        } else if (retCode.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        dialog = ActivityHelper.createDialog(this.context, "", msg, null, null);
        dialog.show();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_pay:
			// Validation runs before the button is disabled, so a rejected amount leaves it
			// tappable; after a valid tap it stays disabled until onRestart.
			if(initTitleBar()) {
				payButton.setClickable(false);
				switch(paymentMethod) {
				case 0:
				case 3:
					submitPayment();
					break;
				case 1:
					new Thread(this).run();
					break;
				case 2:
					wxRequest = new com.tencent.b.b.g.a();
					submitPayment();
					break;
				}
			}
			break;
		case R.id.tv_rechargeableCard_privilege:
			customPayTypeGroup.check(R.id.rdb_rechargeableCard);
			break;
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		payButton.setClickable(true);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// prefs must already be set by loadData. The "paySuccess" flag is cleared before finishing
		// so that a later visit does not finish at once.
		if(!TextUtils.isEmpty(prefs.getString("paySuccess"))) {
			prefs.saveString("paySuccess", "");
			setResult(RESULT_OK, getIntent().putExtra("payResult", "9999"));
			finish();
        }
	}
	@Override
	public void run() {
		submitPayment();
	}
}
