/*
 * Registration page: the user enters a phone number and password, which are checked in order
 * before the server is asked to send a verification code. RegisterCodeCallback gets that response
 * and calls goToIdentifyNum. That method opens IdentifyNumPage with the phone, the password and a
 * "+86" formatted phone, returns the phone to the caller and closes this screen. The eye image
 * toggles whether the password is shown, and edits to the phone field enable or disable the next
 * button.
 */
package net.brilator.smartcommunity.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.EncryptUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 
 * 注册页
 * 
 */
public class RegisterPageActivity extends BaseActivity implements OnClickListener, TextWatcher {
	@ViewInject(R.id.et_userName)
	private EditText userNameEdit;
	@ViewInject(R.id.et_password)
	private EditText passwordEdit;
	@ViewInject(R.id.btn_next)
	private Button nextButton;
	@ViewInject(R.id.im_show_pwd)
	private ImageView showPwdImage;
	/**
	 * False at start, so the first tap on the eye image reveals the password.
	 */
	private boolean passwordVisible;
	private String[] extraKeys;

	/**
	 * Set by readInputs and read by the validation and by sendVerifyCode.
	 */
	private String phone;
	private String password;
	private ResultCallback<String> codeCallback = new RegisterCodeCallback(this);

	private JSONObject requestParams;

	// 按号码格式格式化手机号：从末尾起每四位插入一个空格
	private String formatPhone(String phone) {
		StringBuilder sb = new StringBuilder(phone);
		sb.reverse();
		int len = sb.length();
		for (int i = 4; i < len; i += 5) {
			sb.insert(i, ' ');
		}
		sb.reverse();
		String returnVal = sb.toString();
		return returnVal;
	}

	private void initTitleBar() {
		// Validation order: empty phone, phone format, empty password, password length, then
		// password composition. The code is requested only after all five pass.
		readInputs();
		if (TextUtils.isEmpty(phone)) {
			showToastRes(R.string.smssdk_write_mobile_phone);
		} else if (!CollectionUtils.isPhoneNumber(this.phone)) {
			showToastRes(R.string.smssdk_write_right_mobile_phone);
		} else if (TextUtils.isEmpty(password)) {
			showToastRes(R.string.smssdk_write_password);
		} else if (!CollectionUtils.isPasswordLengthValid(password)) {
			showToastRes(R.string.user_password_limit);
		// 校验密码组成
		} else if (!CollectionUtils.isPasswordFormatValid(password)) {
			showToastRes(R.string.user_pwd_limit);
		} else {
			this.sendVerifyCode();
		}
	}

	private void readInputs() {
		phone = this.userNameEdit.getText().toString().trim();
		// The password is not trimmed here, so any leading or trailing spaces go to the length and
		// format checks.
		password = this.passwordEdit.getText().toString();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void goToIdentifyNum() {
		// Reads the fields again instead of the stored phone and password; here the phone loses
		// all whitespace and the password is trimmed.
		String phone = this.userNameEdit.getText().toString().trim().replaceAll("\\s*", "");
		String password = this.passwordEdit.getText().toString().trim();
		// E.g. "13812345678" becomes "+86138 1234 5678", with no space after the country code.
		String formatedPhone = "+86" + formatPhone(phone);
		if (this.extraKeys == null) {
			this.extraKeys = new String[] { "phone", "password", "formatedPhone" };
		}
		ActivityHelper.startActivity(this, IdentifyNumPage.class, this.extraKeys, new Serializable[] { phone, password, formatedPhone });
		// The caller receives RESULT_OK with the phone under "userTelePhone" once this screen
		// finishes.
		setResult(RESULT_OK, getIntent().putExtra("userTelePhone", phone));
		finish();
	}

	// 请求服务器发送验证码
	private void sendVerifyCode() {
		// Indexes 2 to 6 of the phone, e.g. "13812345678" → "81234"; this runs only after every
		// check in initTitleBar has passed.
		String temp = this.phone.substring(2, 7);
		String keyParam = temp + "SMS_KEY_SALT_PLACEHOLDER";
		try {
			if (this.requestParams == null) {
				this.requestParams = new JSONObject();
			}
			requestParams.put("key", EncryptUtils.encrypt(keyParam));
			requestParams.put("userTelephone", this.phone);
			// Flag 0 for registration; the password-recovery screen sends 1 to the same URL.
			requestParams.put("flag", 0);
		} catch (Exception ex) {
		}
		HttpSender.getInstance().postObject(ApiUrls.sendSmsUrl, this.requestParams, codeCallback);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void initViews() {
		setContentView(R.layout.smssdk_regist_page);
		titleView.setText(R.string.smssdk_regist);
		userNameEdit.setText("");
		// Only the phone field has the watcher, so typing a password never changes the button
		// state.
		userNameEdit.addTextChangedListener(this);
		nextButton.setOnClickListener(this);
		showPwdImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_next:
				initTitleBar();
				break;
			case R.id.im_show_pwd:
				if (!passwordVisible) {
					showPwdImage.setImageResource(R.drawable.eye_inv_yellow);
					// Shows the text unmasked; the other branch restores dot masking.
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					showPwdImage.setImageResource(R.drawable.eye_inv_gray);
					passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				passwordVisible = !passwordVisible;
				passwordEdit.postInvalidate();
				Editable eable = passwordEdit.getText();
				// Puts the cursor back at the end after the transformation swap, e.g. at 6 for a
				// six-character password.
				passwordEdit.setSelection(eable.length());
				break;
			default:
				break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any character enables the button with white text; an empty phone field disables it and
		// turns the text grey.
		if(s.length()>0){
			this.nextButton.setEnabled(true);
			this.nextButton.setTextColor(0xffffffff);
		}else{
			this.nextButton.setEnabled(false);
			this.nextButton.setTextColor(getResources().getColor(R.color.body_font_gray));
		}
	}
}
