/*
 * Shows the outcome of a payment. The amount comes from the money extra, or else from the
 * pay_money preference, and the time shown is the current time. The message comes from the title
 * extra, or a default success text when that is empty. Leaving by the title button or by back
 * clears pay_money, as does onDestroy, and the title button returns to MainActivity.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.brinelin.library.common.DateUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Date;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.MainActivity;

/**
 * 支付结果
 * 
 */
public class PayResultActivity extends BaseActivity {

	//支付信息
	@ViewInject(R.id.tv_payMessage)
	TextView payMessageView;

	//支付金额
	@ViewInject(R.id.txt_money)
	TextView moneyView;
	
	//支付日期
	@ViewInject(R.id.txt_date)
	TextView dateView;
	
	String extraMoney, savedMoney;

	private PreferenceHelper prefs;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_pay_result);

		Intent intent = getIntent();
		extraMoney = intent.getStringExtra("money");
		if(prefs == null)
			prefs = PreferenceHelper.getInstance(this);
		savedMoney = prefs.getString("pay_money");
		// A missing or empty money extra falls back to the saved pay_money value.
		if (extraMoney != null && !extraMoney.equals("")){
			moneyView.setText(getString(R.string.pay_money_format, extraMoney));
		}else{
			moneyView.setText(getString(R.string.pay_money_format, savedMoney));
		}

		//支付时间默认为当前时间
		dateView.setText(DateUtils.formatDateTime(new Date()));
		String payMessage = intent.getStringExtra("title");
		payMessageView.setText(!TextUtils.isEmpty(payMessage) ? payMessage :  getString(R.string.pay_success));
		titleView.setText(TextUtils.isEmpty(payMessage) ?  getString(R.string.pay_success) : payMessage);
		setRightVisible(false);
	}
	
	@Override
	public void onTitleRightClick() {
		super.onTitleRightClick();
		//完成
		prefs.saveString("pay_money","");
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		prefs.saveString("pay_money","");
		Intent i = getIntent();
		// Back returns RESULT_OK to the caller with payResult set to "9999" on this activity's own
		// intent, instead of going to MainActivity.
		setResult(RESULT_OK, i.putExtra("payResult", "9999"));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		prefs.saveString("pay_money","");
	}
}
