/*
 * Amount entry for paying by QR code. When the button is pressed, the network is available and the
 * amount passes validation, it opens MemberCarQRActivity if the flag extra is non-zero and
 * QRCardPayActivity otherwise, passing the amount string as that screen's EXTRA_MONEY. Validation
 * rejects empty, unparsable, non-positive or CollectionUtils-invalid amounts, and amounts above
 * the available balance: member_money for the member flag, or the rechargeable card's totalAmt
 * otherwise.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.member.MemberCarQRActivity;

public class RCardMoneyActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.et_money)
	EditText amountEdit;

	private String amount = "";

	/**
	 * Set to this in initViews; used as the context for the network check and for navigation.
	 */
	private RCardMoneyActivity activity;
	
	/**
	 * Taken from the flag extra, defaulting to 0; any non-zero value selects the member path.
	 */
	private int payFlag;

	/**
	 * Read only when payFlag is non-zero.
	 */
	private String memberMoney;

	private PreferenceHelper preferences;

	/**
	 * Bound to btn_qrcode through xUtils annotation injection.
	 */
	@OnClick(R.id.btn_qrcode)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_qrcode:
			// The amount is read before the network check, so validation sees the current input.
			amount = amountEdit.getText().toString().trim();
			if (NetworkUtils.isNetworkAvailable(activity)) {
				if (initTitleBar()) {
					if (payFlag != 0) {
						ActivityHelper.startActivity(activity,
								MemberCarQRActivity.class,
								MemberCarQRActivity.EXTRA_MONEY, amount);
					} else {
						ActivityHelper.startActivity(activity, QRCardPayActivity.class,
								QRCardPayActivity.EXTRA_MONEY, amount);
					}
				}
			} else {
				showToast(getString(R.string.rechargeable_network));
			}
			break;

		default:
			break;
		}
	}

	private boolean initTitleBar() {
		// Checks run in order. For example, "abc" fails parsing, "0" fails the positive check, and
		// with a card balance of 50, "60" fails the balance check.
		if (TextUtils.isEmpty(amount)) {
			showToastRes(R.string.rechargeable_input_amount);
			return false;
		} else if (!isParsableAmount(amount)) {
			showToastRes(R.string.rechargeable_input_money_null);
			return false;
		} else if (Double.parseDouble(amount) <= 0) {
			showToastRes(R.string.rechargeable_input_money_one);
			return false;
		} else if (!CollectionUtils.isValidAmount(amount)) {
			showToastRes(R.string.rechargeable_input_money_null);
			return false;
		} else {
			if (payFlag != 0) {
				// An amount equal to the balance passes: 50 against a balance of 50 is allowed.
				if (Double.parseDouble(memberMoney) < Double.parseDouble(amount)) {
					showToastRes(R.string.member_money_is_null);
					return false;
				}
			} else {
				if (MyApplication.getRechargeableCard().totalAmt < Double
						.parseDouble(amount)) {
					showToastRes(R.string.rechargeable_money_not);
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Only NumberFormatException is caught, and Double.parseDouble also accepts forms such as 1e2.
	 */
	private static boolean isParsableAmount(String value) {
		try {
			Double.parseDouble(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_rcard_money);
		titleView.setText("支付");
		activity = this;
	}

	@Override
	public void loadData() {
		super.loadData();
		preferences = PreferenceHelper.getInstance(this);
		Intent intent = getIntent();
		payFlag = intent.getIntExtra("flag", 0);
		if (payFlag != 0) {
			memberMoney = intent.getStringExtra("member_money");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
