/*
 * Resets a password: the user enters the SMS code and a new password, and resetPassword posts
 * phone, new password and code to the forgot-password endpoint, answered by MissResetCallback.
 * loadData reads the "phone" and "formatedPhone" extras and starts a one-second countdown through
 * a Handler. The voice button asks for a code with flag 1, back opens a confirm dialog, and
 * onDestroy clears pending Handler callbacks. Only text in the code box enables submit, and the
 * new password is checked only on click.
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
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.EncryptUtils;

import org.json.JSONObject;

/**
 * 重置密码验证码输入页面
 */
public class MissIdentifyNumPage extends BaseActivity implements TextWatcher, OnClickListener {

	@ViewInject(R.id.et_put_identify) private EditText codeEdit; // 输入的验证码
	@ViewInject(R.id.et_put_pwd) private EditText passwordEdit; // 输入的新密码
	@ViewInject(R.id.tv_phone) private TextView phoneText; // 显示手机号的文本
	@ViewInject(R.id.tv_identify_notify) private TextView notifyText;
	@ViewInject(R.id.tv_unreceive_identify) TextView resendText; // 获取验证码的文本
	@ViewInject(R.id.btn_submit) private Button submitButton; // 验证码提交按钮
	@ViewInject(R.id.btn_sounds) Button soundButton; // 语音提示按钮

	Activity activity;

	Handler handler;
	/**
	 * Seconds left before a resend, 60 at start; initViews formats it into the smssdk_receive_msg
	 * text.
	 */
	int countdown = 60;
	private String phone;
	private String newPassword;
	private String formatedPhone;
	JSONObject params;
	private ResultCallback<String> sendCodeCallback = new MissIdentifyCaptchaCallback(this);

	/**
	 * 提交按钮点击处理 提交的是短信验证码和新的密码
	 */
	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_submit: // 验证码提交
				String code = codeEdit.getText().toString().trim();
				// Unlike the code, the password is not trimmed, so spaces count in the length and
				// format checks.
				newPassword = passwordEdit.getText().toString();
				// Checks run in order: empty code, empty password, length, format. The first
				// failure shows a toast and stops, so with an empty code the password is never
				// checked.
				if (!TextUtils.isEmpty(code)) {
					if (TextUtils.isEmpty(newPassword)) {
						showToastRes(R.string.miss_new_pwd_is_null);
					} else if (!CollectionUtils.isPasswordLengthValid(newPassword)) {
						showToastRes(R.string.user_password_limit);
					} else if (!CollectionUtils.isPasswordFormatValid(newPassword)) {
						showToastRes(R.string.user_pwd_limit);
					} else {
						resetPassword(code);
					}
				} else {
					showToastRes(R.string.smssdk_write_identify_code);
				}
				break;

			case R.id.btn_sounds: // 语音验证码
				sendCode(phone);
				break;
		}
	}

	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only the code box drives the button, so an empty password leaves it enabled and the
		// click handler reports it.
		if (s.length() > 0) {
			submitButton.setEnabled(true);
			submitButton.setTextColor(Color.WHITE);
		} else {
			submitButton.setEnabled(false);
			submitButton.setTextColor(getResources().getColor(R.color.body_gray_light));
		}
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override public void afterTextChanged(Editable s) {
	}

	@Override
	public void initViews() {
		setContentView(R.layout.smssdk_miss_input_identify_num);
		titleView.setText(R.string.smssdk_write_identify_code);

		submitButton.setOnClickListener(this);
		codeEdit.addTextChangedListener(this);

		notifyText.setText(Html.fromHtml(getString(R.string.smssdk_send_mobile_detail)));
		resendText.setText(Html.fromHtml(getString(R.string.smssdk_receive_msg, countdown)));
		resendText.setEnabled(false);

		soundButton.setOnClickListener(this);
	}

	@Override public void loadData() {
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		formatedPhone = intent.getStringExtra("formatedPhone");
		phoneText.setText(formatedPhone);

		// Starts the resend countdown as soon as the data is loaded.
		initTitleBar();
		activity = this;
	}

	/** 请求发送验证码 */
	private void sendCode(String phoneNumber) {
		// The key is characters 2 to 6 of the phone plus a fixed suffix, then encrypted. For
		// example, "13812345678" gives "81234".
		String key = phoneNumber.substring(2, 7) + "SMS_KEY_SALT_PLACEHOLDER";
		JSONObject object = null;
		try {
			object = new JSONObject();
			object.put("key", EncryptUtils.encrypt(key));
			object.put("userTelephone", phoneNumber);
			// flag 1 here, against 0 on the registration code page.
			object.put("flag", 1);
		} catch (Exception e) {
		}

		net.brilator.smartcommunity.http.HttpSender.getInstance().postObject(
				net.brilator.smartcommunity.http.ApiUrls.sendSmsUrl, object, sendCodeCallback);
	}

	/**
	 * 提交验证码服务器点击处理 ：点击输入新的密码以后提交到此处才实现重置密码功能
	 */
	private void resetPassword(String code) {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("userTelephone", phone);
			params.put("password", newPassword);
			params.put("code", code);
		} catch (Exception e) {
		}

		net.brilator.smartcommunity.http.HttpSender.getInstance().postObject(
				net.brilator.smartcommunity.http.ApiUrls.forgotPwdUrl, params, new MissResetCallback(this));
	}

	/** 开始倒计时 */
	final void initTitleBar() {
		handler = new Handler();
		// The first tick runs one second later; MissIdentifyCountdown receives this activity.
		handler.postDelayed(new MissIdentifyCountdown(this), 1000L);
	}

	/** 显示关闭对话框 */
	private void showExitDialog() {
		ActivityHelper.showDialog(activity, null, getString(R.string.smssdk_close_identify_page_dialog),
				null, getString(R.string.smssdk_wait), new MissIdentifyCloseListener(this),
				getString(R.string.smssdk_back));
	}

	@Override public void onBackPressed() {
		showExitDialog();
	}

	@Override protected void onDestroy() {
		if (handler != null) {
			// Passing null removes every pending countdown callback, so none runs after
			// destruction.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
}
