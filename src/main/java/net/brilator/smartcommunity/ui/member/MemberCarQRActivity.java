/*
 * Shows a payment QR code for a member card and confirms the payment. loadData reads the card id
 * from preferences and the amount from the intent, then submitPayment requests a QR code whose
 * payId MemberCarQrCallback stores. A 60-second countdown and the title's right button request a
 * new code. The confirm button sends the current payId through initTitleBar to
 * MemberCarPayCallback, and an event tagged memberCar reveals the payment panel with a merchant
 * name.
 */
package net.brilator.smartcommunity.ui.member;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.common.CountDownTimer2;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.common.ScreenUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.QRCardPayActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class MemberCarQRActivity extends
		BaseActivity implements View.OnClickListener {
	public static String EXTRA_MONEY = "money";
	@ViewInject(R.id.im_qrcode)
	ImageView qrImageView;

	@ViewInject(R.id.txt_money)
	TextView moneyView;

	@ViewInject(R.id.btn_confirm)
	TextView confirmButton;

	@ViewInject(R.id.lay_pay)
	LinearLayout payLayout;

	@ViewInject(R.id.txt_merchantName)
	TextView merchantView;

	@ViewInject(R.id.txt_typePay)
	TextView payTypeView;

	String money;
	String payId;
	String cardId;
	CountDownTimer2 countDownTimer;
	/**
	 * Shared by both requests, so the confirmation also carries the totalFee and cardId left from
	 * the last QR request.
	 */
	JSONObject jsonParams;
	Handler handler;
	/**
	 * Side length in pixels of the square QR bitmap: half the screen width, so 540 on a screen
	 * 1080 pixels wide.
	 */
	int qrSize;
	PreferenceHelper prefs;

	private WindowManager.LayoutParams windowParams;

	private float originalBrightness;

	int retryCount = 0;
	private ResultCallback<String> payCallback = new MemberCarPayCallback(this);

	private void initTitleBar() {
		try {
			if (jsonParams == null) {
				jsonParams = new JSONObject();
			}
			jsonParams.put("payId", payId);
		} catch (JSONException e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.vipSurePayUrl, jsonParams,
				payCallback);
	}

	Runnable refreshRunnable = new MemberCarQrRefreshTask(this);

	private ResultCallback<String> qrCallback = new MemberCarQrCallback(this);

	/**
	 * On the first call payId is still null; later calls send the payId returned with the previous
	 * QR code.
	 */
	final void submitPayment() {
		try {
			if (jsonParams == null) {
				jsonParams = new JSONObject();
			}
			jsonParams.put("payId", payId);
			jsonParams.put("totalFee", money);
			jsonParams.put("cardId", cardId);
		} catch (JSONException e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.vipCreatePayUrl,
				jsonParams, qrCallback);
	}

	@Subcriber(tag = "memberCar")
	private void refreshMemberCar(String merchantName) {
		payLayout.setVisibility(View.VISIBLE);
		merchantView.setText(merchantName);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_qrcard_pay);
		titleView.setText("支付");
		setRightVisible(true);
		rightImageView.setBackgroundResource(R.drawable.qr_refresh);
		payTypeView.setText(R.string.member_type_pay);
		// full brightness while the QR code is shown
		windowParams = getWindow().getAttributes();
		// Saved so onDestroy can restore the window brightness.
		originalBrightness = windowParams.screenBrightness;
		windowParams.screenBrightness = 1.0f;
		getWindow().setAttributes(windowParams);
		EventBus.getDefault().register(this);
		confirmButton.setOnClickListener(this);
		confirmButton.setClickable(true);
		qrSize = ScreenUtils.getScreenWidth(this) / 2;
		handler = new Handler();
		// Runs for 60 000 ms in 1000 ms steps; onTick does nothing, and onFinish restarts the
		// timer and posts a QR refresh.
		countDownTimer = new MemberCarQrCountDownTimer(this,
				60 * 1000, 1000);
		countDownTimer.start();
	}

	@Override
	public void loadData() {
		super.loadData();
		prefs = PreferenceHelper.getInstance(this);
		cardId = prefs.getString("member_cardId");
		money = getIntent().getStringExtra(QRCardPayActivity.EXTRA_MONEY);
		moneyView.setText("支付金额:" + getResources().getString(R.string.pay_money_format, money));
		submitPayment();
	}

	@Override
	public void onTitleRightClick() {
		submitPayment();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_confirm) {
			// Blocks repeated confirmations until MemberCarPayCallback re-enables the button,
			// either on error or when a result arrives.
			this.confirmButton.setClickable(false);
			initTitleBar();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further QR refreshes from being posted after the screen is gone.
		countDownTimer.cancel();
		EventBus.getDefault().unregister(this);
		windowParams.screenBrightness = originalBrightness;
		getWindow().setAttributes(windowParams);
	}
}
