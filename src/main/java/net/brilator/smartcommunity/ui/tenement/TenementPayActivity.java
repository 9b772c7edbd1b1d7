/*
 * Pays one selected bill. It receives the bill from the list as the "tenementInfo" extra, shows
 * its amount and receivable time, and offers payment methods in a group inflated from a stub, with
 * the rdb_rechargeableCard option preselected. Tapping pay disables the button and, depending on
 * paymentMethod, posts the bill number, amount, method, community and phone through initTitleBar
 * to PayCallback. Success arrives as a "success" pay_result extra or as a "paySuccess" preference
 * flag, and both end with RESULT_OK, which makes the bill list reload.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.TenementBillInfo;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.json.JSONObject;

public class TenementPayActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,Runnable{

	private final String wxKey = "00";
	com.tencent.b.b.h.a wxApi = com.tencent.b.b.h.e.a(this, null);

	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_tenement_pay);
		titleView.setText("");
		
		context = this;

		handler =new Handler(this);
		
		// The button, privilege text and method group exist only after this inflate, so they are
		// looked up from its result.
		View tempView = payTypeStub.inflate();
		payButton = (Button)tempView.findViewById(R.id.btn_pay);
		payButton.setText(R.string.tenement_house_money);
		payButton.setClickable(true);
		payButton.setOnClickListener(this);
		privilegeView = (TextView)tempView.findViewById(R.id.tv_rechargeableCard_privilege);
		privilegeView.setOnClickListener(this);
				
		payTypeGroup = (CustomRadioGroup)tempView.findViewById(R.id.rgp_pay);
		TextView payTypeTitleView = (TextView)tempView.findViewById(R.id.tv_pay_type_title);
		payTypeTitleView.setText(R.string.pay_type);
		
		int checkWidth = getResources().getDimensionPixelSize(R.dimen.check_img_width);
		
		int count = payTypeGroup.getChildCount();
		// Index 4 is hidden; each other child must be a CustomRadioButton, and its right drawable
		// is resized to a checkWidth square.
		for(int i=0; i<count; i++) {
			View temp =  payTypeGroup.getChildAt(i);
			if(i==4) {
				temp.setVisibility(View.GONE);
			}else {
				CustomRadioButton del = (CustomRadioButton)payTypeGroup.getChildAt(i);
				Drawable[] drawables =  del.getCompoundDrawables();
				drawables[2].setBounds(0, 0, checkWidth, checkWidth);
				del.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
			}
		}
		
		// The starting selection is set before PayRadioListener is attached, so the listener is
		// not told of it.
		payTypeGroup.clearCheck();
		payTypeGroup.check(R.id.rdb_rechargeableCard);
		
		payTypeGroup.setOnCheckedChangeListener(new PayRadioListener(this));
	}

	/**
	 * 提交账单缴费
	 */
	private void initTitleBar() {
		try {
			if(requestParams == null) {
				requestParams = new JSONObject();
			}
			// These values come from the bill read in loadData. If no bill arrived, billNum and
			// receivableAmount are null, and putting null removes those keys from the reused
			// object.
			requestParams.put("total_fee", receivableAmount);
			requestParams.put("paymentMethod", paymentMethod);
			requestParams.put("billNum", billNum);
			requestParams.put("commId", commId);
			requestParams.put("userTelephone", MyApplication.getUserTelephone());
		} catch(Exception e) {}
		
		// The callback is created on the first submission and reused afterwards.
		HttpSender.getInstance().postObject(ApiUrls.propertyRechargePayAltUrl, requestParams, callback != null ? callback : (callback = new PayCallback(this)));
	}

	JSONObject requestParams;
	
	PreferenceHelper prefs;
	
	@ViewInject(R.id.txt_total)
	TextView totalText;
	
	@ViewInject(R.id.txt_time)
	TextView timeText;
	
	String commId;
	
	String receivableAmount;
	
	private String billNum;
	
	@Override
	public void loadData() {
		super.loadData();
		prefs = PreferenceHelper.getInstance(this);
		commId = prefs.getString("commID");
	
		// This is the bill BillPayAdapter passed under the same key; without it, the amount and
		// time views stay unfilled.
		billInfo = (TenementBillInfo) getIntent().getSerializableExtra("tenementInfo");
		if(billInfo != null) {
			billNum = billInfo.billNum;
			receivableAmount = billInfo.receivableAmount;
			totalText.setText(getResources().getString(R.string.pay_money_format, receivableAmount));
			timeText.setText(billInfo.receivableTime);
			
			// The first two characters of the receivable time are drawn bold, at twice the size
			// and in orange (RGB 255,165,0), so this range needs a time text of at least two
			// characters.
			SpannableString msp = new SpannableString(timeText.getText().toString());
		    msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		    msp.setSpan(new RelativeSizeSpan(2f), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			msp.setSpan(new ForegroundColorSpan(Color.rgb(255, 165, 0)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			timeText.setText(msp);
		}
	}
	
	ResultCallback<String> callback;

	/**
	 * Starts at 3; 0 and 3 submit directly, 2 also creates wxRequest first, and 1 goes through
	 * run().
	 */
	int paymentMethod = 3;

	private TenementBillInfo billInfo;

	Handler handler;
	
	@Override
	public boolean handleMessage(Message msg) {
		// A non-empty string in msg.obj is handed on, and a return code of 2 or -1 opens an
		// install prompt answered through PayClickListener; otherwise a dialog with empty text is
		// shown.
		if(msg.obj != null && ((String)msg.obj).length() != 0) {
			int retCode = com.d.a.a(this, null, null, (String)msg.obj, "");
			if (retCode == 2 || retCode == -1) {
				dialog = ActivityHelper.createDialog(context, "", "完成购买需要安装银联支付控件，是否安装？", null, new PayClickListener(this));
				dialog.show();
			}
		} else {
			dialog = ActivityHelper.createDialog(this, "", "", null, null);
			dialog.show();
		}
		return false;
	}
	
	Context context = null;
	
	Handler handler2 = new PayHandler(this);
	
	@Override
	public void run() {
		initTitleBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent ends quietly. "success" opens PayResultActivity and finishes with
		// RESULT_OK and payResult "9999", "cancel" shows a cancelled message, and "fail" or any
		// other value shows an empty one.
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
        dialog = ActivityHelper.createDialog(context, "", msg, null, null);
        dialog.show();
	}
	
	@Override
	@OnClick(R.id.btn_pay)
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_pay:
			// No validation happens first: the button is disabled at once and made clickable again
			// only in onRestart.
			payButton.setClickable(false);
			switch(paymentMethod) {
			case 0:
			case 3:
					initTitleBar();
				break;
			case 1:
				new Thread(this).run();
				break;
			case 2:
				wxRequest = new com.tencent.b.b.g.a();
				initTitleBar();
				break;
			}
			break;
		case R.id.tv_rechargeableCard_privilege:
			payTypeGroup.check(R.id.rdb_rechargeableCard);
			break;
		}
	}

	com.tencent.b.b.g.a wxRequest;
	ConfirmDialog dialog;
	@ViewInject(R.id.rgp_pay)
	Button payButton;
	
	CustomRadioGroup payTypeGroup;
	
	TextView privilegeView;
	
	@ViewInject(R.id.vs_payType)
	ViewStub payTypeStub;
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		payButton.setClickable(true);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Relies on prefs from loadData; clearing "paySuccess" before finishing keeps a later
		// visit from finishing straight away.
		if(!TextUtils.isEmpty(prefs.getString("paySuccess"))) {
			prefs.saveString("paySuccess", "");
			setResult(RESULT_OK, getIntent().putExtra("payResult", "9999"));
			finish();
        }
	}
	
}
