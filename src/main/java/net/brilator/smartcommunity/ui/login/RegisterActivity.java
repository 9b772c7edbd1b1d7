/*
 * Registration form with phone, password and code fields. Tapping the code button starts its
 * countdown, and the next button validates phone and password before posting them to the register
 * URL with RegisterCommitCallback. The countdown is stopped whenever the screen pauses.
 */
package net.brilator.smartcommunity.ui.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.widget.VerifyCodeButton;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.et_userName)
	EditText		userNameEdit;
	@ViewInject(R.id.et_password)
	EditText		passwordEdit;
	@ViewInject(R.id.et_code)
	EditText		codeEdit;
	@ViewInject(R.id.btn_getCode)
	VerifyCodeButton getCodeButton;
	
	JSONObject requestParams;

	// 校验用户提交的数据
	public boolean validateInput(String userName, String password, String code) {
		boolean isTrue = true;
		int errorStringId = 0;
		// 输入校验
		if (CollectionUtils.isEmpty(userName) || CollectionUtils.isEmpty(password)) {
			isTrue = false;
			errorStringId = R.string.user_pwd_or_account_null;
		} else {
			// 用户名（电话）校验
			isTrue = CollectionUtils.isPhoneNumber(userName);
			if (!isTrue) {
				errorStringId = R.string.user_phone_false;
			} else {
				// 密码校验
				isTrue = CollectionUtils.isPasswordLengthValid(password);
				if (!isTrue) {
					errorStringId = R.string.user_password_limit;
				}
			}
		}
		if (!isTrue) {
			ActivityHelper.showToast(this, errorStringId);
		}
		
		return isTrue;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_regist);
		titleView.setText(R.string.register);
		this.getCodeButton.setOnClickListener(this);
	}
	
	/**
	 * btn_next reaches this method through the annotation, and btn_getCode through the listener
	 * set in initViews.
	 */
	@OnClick(R.id.btn_next)
	@Override
	public void onClick(View sender) {
		switch (sender.getId()) {
			case R.id.btn_getCode:
				this.getCodeButton.startCountDown();
				break;
			case R.id.btn_next:
				if (validateInput(userNameEdit.getText().toString(), passwordEdit.getText().toString(),codeEdit.getText().toString())) {
					try {
						if(requestParams == null){
							requestParams = new JSONObject();
						}
						requestParams.put("tellNO", userNameEdit.getText().toString());
						requestParams.put("password", passwordEdit.getText().toString());
						// Every registration from this screen sends ownerFlag 0.
						requestParams.put("ownerFlag", 0);
					} catch (Exception ex) {

					}
					HttpSender.getInstance().postObject(ApiUrls.registerUrl, requestParams, new RegisterCommitCallback(RegisterActivity.this));
				}
				break;
			default:
				break;
		}

	}
	
	@Override
	protected void onPause() {
		// The countdown is stopped before super.onPause, so it does not keep running while the
		// screen is paused.
		this.getCodeButton.stopCountDown();
		super.onPause();
	}
}
