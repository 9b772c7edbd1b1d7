/*
 * Handles the SMS code step of registration: the user enters a code, and submitCode posts phone,
 * password and code to the register endpoint with ownerFlag 0. loadData reads the "phone",
 * "password" and "formatedPhone" extras and starts a countdown by posting IdentifyCountdown after
 * one second on a Handler, while resendText starts disabled. The voice button asks the SMS
 * endpoint for a code with flag 0. Back opens a confirm dialog instead of leaving, and onDestroy
 * removes pending Handler callbacks.
 */
package net.brilator.smartcommunity.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.EncryptUtils;
import com.brinelin.library.common.PreferenceHelper;

import org.json.JSONObject;

public class IdentifyNumPage extends BaseActivity implements TextWatcher, OnClickListener {
	
	@ViewInject(R.id.et_put_identify) private EditText codeEdit; // 输入的验证码
	@ViewInject(R.id.tv_phone) private TextView phoneText; // 显示手机号的文本 
	@ViewInject(R.id.tv_identify_notify) private TextView notifyText;
	@ViewInject(R.id.tv_unreceive_identify) TextView resendText; // 获取验证码的文本
	@ViewInject(R.id.btn_submit) private Button submitButton; //验证码提交按钮 
	@ViewInject(R.id.btn_sounds) Button soundButton; //语音提示按钮
	
	Activity activity;
	
	Handler handler;
	/**
	 * Seconds left before a resend, 60 at start; initViews formats this value into the
	 * smssdk_receive_msg text.
	 */
	int countdown = 60;
	String phone;
	private String password;
	private String formatedPhone;
	JSONObject params;
	PreferenceHelper userCache;
	private ResultCallback<String> verifyCallback = new IdentifyCaptchaCallback(this);
	
	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_submit: // 验证码提交
				String code = codeEdit.getText().toString().trim();
				// A code that is empty after trimming shows a toast and sends nothing.
				if (!TextUtils.isEmpty(code)) {
					submitCode(code);
				} else {
					showToastRes(R.string.smssdk_write_identify_code);
				}
				break;
	
			case R.id.btn_sounds: // 语音验证码
				requestCode();
				break;
		}
	}

	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Submit is enabled only while the code box holds at least one character, and it is greyed
		// out otherwise.
		if (s.length() > 0) {
			submitButton.setEnabled(true);
			submitButton.setTextColor(Color.WHITE);
		} else {
			submitButton.setEnabled(false);
			submitButton.setTextColor(getResources().getColor(R.color.body_gray_light));
		}
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void afterTextChanged(Editable s) {}
	
	@Override
	public void initViews() {
		setContentView(R.layout.smssdk_input_identify_num_page);
		titleView.setText(R.string.smssdk_write_identify_code);
		
		submitButton.setOnClickListener(this); 
		codeEdit.addTextChangedListener(this);
		
		notifyText.setText(Html.fromHtml(getString(R.string.smssdk_send_mobile_detail)));
		// countdown is still 60 here, so the first text shows 60 before any tick.
		resendText.setText(Html.fromHtml(getString(R.string.smssdk_receive_msg, countdown)));
		resendText.setEnabled(false);
		
		soundButton.setOnClickListener(this);
	}
	 
	@Override public void loadData() {
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		password = intent.getStringExtra("password");
		formatedPhone = intent.getStringExtra("formatedPhone");
		phoneText.setText(formatedPhone);
		
		userCache = PreferenceHelper.getInstance(this);
		
		// Despite its name, initTitleBar starts the resend countdown.
		initTitleBar();
		
		activity = this;
	

	}
	
	/**提交验证码*/
	private void submitCode(String code) {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("tellNO", phone);
			params.put("password", password);
			params.put("code", code);
			params.put("ownerFlag", 0);
		} catch (Exception e) {
		} 
		
		net.brilator.smartcommunity.http.HttpSender.getInstance().postObject(
				ApiUrls.registerUrl, params, new IdentifyRegisterCallback(this));
	}
	
	/** 开始倒计时 */
	final void initTitleBar() {
		handler = new Handler();
		// The first tick runs one second later on the Handler created here; IdentifyCountdown
		// receives this activity.
		handler.postDelayed(new IdentifyCountdown(this), 1000L);
	}
	 
	/** 语音验证码 */
	private void requestCode() {
		String _phone = this.phone;
		// The key is characters 2 to 6 of the phone plus a fixed suffix, then encrypted. For
		// example, "13812345678".substring(2, 7) gives "81234".
		String _key = _phone.substring(2, 7) + "SMS_KEY_SALT_PLACEHOLDER";
		JSONObject object = null;
		try {
			object = new JSONObject();
			object.put("key", EncryptUtils.encrypt(_key));
			object.put("userTelephone", _phone);
			// flag 0 here, against 1 on the password reset page.
			object.put("flag", 0);
		} catch (Exception e) {
		} 
		
		net.brilator.smartcommunity.http.HttpSender.getInstance().postObject(
				ApiUrls.sendSmsUrl, object, verifyCallback);
	}
	
	/** 显示关闭对话框 */
	private void showExitDialog() {
		ActivityHelper.showDialog(activity, null, getString(R.string.smssdk_close_identify_page_dialog), null, getString(R.string.smssdk_wait),
				new IdentifyCloseListener(this), getString(R.string.smssdk_back));
	}
	
	@Override public void onBackPressed() {
		showExitDialog();
	}
	
	@Override
	public void onDestroy() {
		if (handler != null) {
			// Passing null removes every pending countdown callback, so none runs after the
			// activity is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
	 
}
