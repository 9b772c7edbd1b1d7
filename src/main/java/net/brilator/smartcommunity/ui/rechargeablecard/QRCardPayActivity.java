/*
 * Payment screen for the rechargeable card. It reads the amount from the money extra and displays
 * it, raises the window brightness to full, starts a QRCardPayTimer, and posts payId and totalFee
 * to createRqPayUrl; the title-bar refresh icon repeats that request. The confirm button disables
 * itself and posts payId to sureRqPayUrl. A merchant name posted on EventBus under the merchant
 * tag reveals the pay panel. onDestroy cancels the timer, unregisters from EventBus and restores
 * the saved brightness.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.common.CountDownTimer2;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class QRCardPayActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Extra key under which RCardMoneyActivity passes the amount string.
	 */
	public static String EXTRA_MONEY = "money";

	@ViewInject(R.id.im_qrcode)
	ImageView qrImage;
	@ViewInject(R.id.txt_money)
	TextView moneyText;
	@ViewInject(R.id.btn_confirm)
	TextView confirmButton;
	@ViewInject(R.id.lay_pay)
	LinearLayout payLayout;
	@ViewInject(R.id.txt_merchantName)
	TextView merchantText;
	@ViewInject(R.id.txt_typePay)
	TextView payTypeText;

	String money;
	String payId;

	CountDownTimer2 countDown;

	JSONObject requestParams;
	WindowManager.LayoutParams windowParams;
	/**
	 * The brightness saved before it is forced to full, so onDestroy can restore it.
	 */
	float originalBrightness;

	private ResultCallback<String> orderCallback = new QRCardPayCallback(this);

	Handler handler;

	int retryCount = 0;
	/**
	 * Half of MyApplication.screenWidth.
	 */
	int screenWidth;

	Runnable refreshRunnable = new QRCardPayRefreshTask(this);

	private void initTitleBar() {

		// Sends payId only, although the shared body may still carry totalFee from an earlier
		// status query.
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("payId", payId);
		} catch (JSONException e1) {
		}

		HttpSender.getInstance().postObject(ApiUrls.sureRqPayUrl,
				requestParams, orderCallback);
	}

	private ResultCallback<String> statusCallback = new QRCodeCallback(this);

	/**
	 * Posts payId and totalFee to createRqPayUrl; loadData and the title refresh icon both call
	 * it.
	 */
	final void queryPayStatus() {
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("payId", payId);
			requestParams.put("totalFee", money);
		} catch (JSONException e) {
		}

		HttpSender.getInstance().postObject(ApiUrls.createRqPayUrl,
				requestParams, statusCallback);
	}

	/**
	 * EventBus subscriber for the merchant tag. It only receives posts made between the register
	 * in initViews and the unregister in onDestroy.
	 */
	@Subcriber(tag = "merchant")
	private void refreshMerchant(String merchant) {
		payLayout.setVisibility(View.VISIBLE);
		merchantText.setText(merchant);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_qrcard_pay);
		titleView.setText("支付");
		setRightVisible(true);
		rightImageView.setBackgroundResource(R.drawable.qr_refresh);
		payTypeText.setText(R.string.rechargeable_pay);
		windowParams = getWindow().getAttributes();
		originalBrightness = windowParams.screenBrightness;
		// 1.0f is full brightness; the saved value is restored in onDestroy.
		windowParams.screenBrightness = 1.0f;
		getWindow().setAttributes(windowParams);
		EventBus.getDefault().register(this);
		confirmButton.setOnClickListener(this);
		confirmButton.setClickable(true);
		screenWidth = MyApplication.screenWidth / 2;

		handler = new Handler();
		countDown = new QRCardPayTimer(this, 60 * 1000, 1000);
		countDown.start();
	}

	@Override
	public void loadData() {
		super.loadData();
		money = getIntent().getStringExtra(EXTRA_MONEY);
		moneyText
				.setText("支付金额:" + getResources().getString(R.string.pay_money_format, money));

		// The first request goes out only after money has been read, because it sends money as
		// totalFee.
		queryPayStatus();
	}

	@Override
	public void onTitleRightClick() {
		queryPayStatus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// The button is disabled before sending so that a second tap cannot post another
			// confirm request.
			confirmButton.setClickable(false);
			initTitleBar();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		countDown.cancel();
		// Unregistering matches the register in initViews, so the bus stops delivering to this
		// activity.
		EventBus.getDefault().unregister(this);
		// Restores the brightness through the same params object that initViews changed.
		windowParams.screenBrightness = originalBrightness;
		getWindow().setAttributes(windowParams);
	}
}
