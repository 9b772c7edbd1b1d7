/*
 * First step of password recovery: the user types a phone number, which is stripped of whitespace
 * and checked before the server is asked to send a code. The response to that request goes to
 * MissPasswordCallback. initTitleBar reads the field again, adds a "+86" formatted copy, passes
 * both to MissIdentifyNumPage and closes this screen. Each edit enables the next button when text
 * remains and disables it when the field is empty.
 */
package net.brilator.smartcommunity.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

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

public class MissPasswordActivity extends BaseActivity implements TextWatcher,OnClickListener {
	@ViewInject(R.id.et_userName)
	private EditText userNameEdit;
	@ViewInject(R.id.btn_next)
	private Button nextButton;
	private JSONObject requestParams;
	private String[] extraKeys;
	/**
	 * Created with the activity and reused for every send request.
	 */
	private ResultCallback<String> sendCodeCallback = new MissPasswordCallback(this);

	// 按号码格式格式化手机号：从末尾起每四位插入一个空格
	private String formatPhone(String phone) {
		StringBuilder sb = new StringBuilder(phone);
		sb.reverse();
		int len = sb.length();
		// Inserts spaces at reversed positions 4, 9, … while below the original length; e.g.
		// "13812345678" reversed becomes "8765 4321 831", which turns back into "138 1234 5678".
		for (int i = 4; i < len; i += 5) {
			sb.insert(i, ' ');
		}
		sb.reverse();
		String returnVal = sb.toString();
		return returnVal;
	}

	// 校验用户输入的手机号
	private void validatePhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			showToastRes(R.string.smssdk_write_mobile_phone);
		} else if (!CollectionUtils.isPhoneNumber(phone)) {
			showToastRes(R.string.smssdk_write_right_mobile_phone);
		} else {
			this.sendVerifyCode(phone);
		}
	}

	// 请求服务器发送验证码
	private void sendVerifyCode(String phone) {
		// Takes the characters at indexes 2 to 6, e.g. "13812345678" → "81234", so the number
		// needs at least seven characters; validatePhone runs its checks before calling this.
		String temp = phone.substring(2, 7);
		String keyParam = temp + "SMS_KEY_SALT_PLACEHOLDER";
		try {
			// The JSON object is built once and its keys are overwritten on each send.
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("key", EncryptUtils.encrypt(keyParam));
			requestParams.put("userTelephone", phone);
			// Flag 1 here; RegisterPageActivity sends 0 to the same URL.
			requestParams.put("flag", 1);
		} catch (Exception ex) {
		}
		HttpSender.getInstance().postObject(ApiUrls.sendSmsUrl, requestParams, this.sendCodeCallback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void initTitleBar() {
		String countryCode = "86";
		// Removes every whitespace character, e.g. "138 1234 5678" → "13812345678".
		String phone = this.userNameEdit.getText().toString().trim().replaceAll("\\s*", "");
		// No space follows the country code, so "13812345678" becomes "+86138 1234 5678".
		String formatedPhone = "+" + countryCode + formatPhone(phone);
		if (this.extraKeys == null) {
			this.extraKeys = new String[] { "phone", "formatedPhone" };
		}
		ActivityHelper.startActivity(this, MissIdentifyNumPage.class, this.extraKeys, new Serializable[] { phone, formatedPhone });
		finish();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void initViews() {
		setContentView(R.layout.smssdk_miss_password);
		titleView.setText(R.string.miss_title);
		// The field is cleared before the watcher is attached, so this fires no onTextChanged and
		// the button keeps its layout state until the first edit.
		userNameEdit.setText("");
		userNameEdit.addTextChangedListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		validatePhone(userNameEdit.getText().toString().trim().replaceAll("\\s*", ""));
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any character, spaces included, enables the button with white text; an empty field
		// disables it and turns the text grey.
		if(s.length()>0){
			this.nextButton.setEnabled(true);
			this.nextButton.setTextColor(0xffffffff);
		}else{
			this.nextButton.setEnabled(false);
			this.nextButton.setTextColor(getResources().getColor(R.color.body_font_gray));
		}
	}
}
