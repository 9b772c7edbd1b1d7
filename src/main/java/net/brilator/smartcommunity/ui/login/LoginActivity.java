/*
 * Runs the login screen. loadData clears the current session and the push alias and tags, prefills
 * the user name from the cached login user and loads the history users. On the first window focus,
 * a non-empty history replaces the user name with its first entry and builds a PopupWindow of
 * accounts, which the history icon then shows under lineView. The login button checks the input
 * with validateInput, then posts phone, password and the TelephonyManager device ID to the login
 * endpoint. Register is started for result 1001 so that the phone registered there is filled back
 * in.
 */
package net.brilator.smartcommunity.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.receiver.PushTagAliasManager;
import net.brilator.smartcommunity.ui.BaseActivity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.AppManager;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	
	@ViewInject(R.id.et_user_name) EditText userNameEdit;
	@ViewInject(R.id.et_user_pwd) EditText passwordEdit;
	@ViewInject(R.id.im_history) ImageView historyIcon;
	@ViewInject(R.id.im_show_pwd) ImageView showPwdIcon;
	@ViewInject(R.id.tv_line) View lineView;
	
	PreferenceHelper userCache;
	String userName = null;
	String password = null;
	List<String> historyUsers;
	PopupWindow historyPopup;
	com.a.a.i<String> historyAdapter;
	JSONObject params;
	/**
	 * True while the password shows as plain text; each tap on the eye icon flips it.
	 */
	boolean passwordVisible = false;
	/**
	 * Set on the first focus change so the history setup runs once, not on every focus change.
	 */
	boolean historyShown;
	String deviceId;
	TelephonyManager telephonyManager2;
	
	@Override public void initViews() {
		setContentView(R.layout.activity_login);
		setBackVisible(false);
		titleView.setText(R.string.login);
		
		// Kept so the device ID can be read on each login tap and sent as "uniqueUuid".
		telephonyManager2 = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);
	}
	
	@Override public void loadData() {
		super.loadData();
		
		MyApplication.clearCurrentSession();
		PushTagAliasManager.getInstance(this).clearAliasAndTags();
		
		userCache = PreferenceHelper.getInstance(LoginActivity.this);
		userNameEdit.setText(userCache.getLoginUser());
		// Puts the cursor after the prefilled name so typing appends.
		userNameEdit.setSelection(userNameEdit.getText().length());
		historyUsers = userCache.getHistoryUsers();
	}

	@OnClick({R.id.im_show_pwd, R.id.im_history, R.id.btn_login, R.id.tv_register, R.id.misscode})
	@Override public void onPreClick(View v) {
		super.onPreClick(v);
		switch (v.getId()) {
			case R.id.im_show_pwd:// 显示密码
				// The icon and transformation are switched first, based on the old value, and then
				// the flag flips.
				if (!passwordVisible) {
					showPwdIcon.setImageResource(R.drawable.eye_inv_yellow);
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					showPwdIcon.setImageResource(R.drawable.eye_inv_gray);
					passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				passwordVisible = !passwordVisible;
				passwordEdit.postInvalidate();
				// Puts the cursor back at the end of the password after the change.
				passwordEdit.setSelection(passwordEdit.getText().length());
				break;

			case R.id.im_history:
				// initTitleBar shows the history drop-down, and does nothing until
				// showHistoryPopup has built it.
				initTitleBar();
				break; 
				
			case R.id.btn_login:
				userName = userNameEdit.getText().toString();
				password = passwordEdit.getText().toString();
				// The device ID is read on every tap, before validation.
				deviceId = telephonyManager2.getDeviceId();
				if (validateInput(userName, password)) { // 验证输入的用户名和密码
					login();
				}
				break;

			case R.id.tv_register:
				ActivityHelper.startActivity(this, RegisterPageActivity.class, 1001);
				break;
				
			case R.id.misscode:
				ActivityHelper.startActivity(this, MissPasswordActivity.class);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the register screen (request 1001) that carries data fills the
		// user name, from the "userTelePhone" extra.
		if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1001) {
			userNameEdit.setText(data.getStringExtra("userTelePhone"));
		}
	}

	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);  
		
		// View widths are zero before layout, so the popup offset is measured here, on focus,
		// rather than in loadData.
		if (!historyShown) {
			historyShown = !historyShown;
			
			if (CollectionUtils.isNotEmpty(historyUsers)) {
				historyIcon.setVisibility(View.VISIBLE); 
				userNameEdit.setText(historyUsers.get(0));
				userNameEdit.setSelection(userNameEdit.getText().length());
				// x is the user-name label width plus dimen_15, used as the list's left padding.
				int x = findViewById(R.id.tv_userName).getWidth() + getResources().getDimensionPixelSize(R.dimen.dimen_15);
				showHistoryPopup(x, historyUsers); // 初始化要展现的PopupWindow
			}
		}
	}
	
	/** 显示历史账号列表 */
	private void initTitleBar() {
		// Without history the popup is never built, so the icon tap does nothing.
		if (historyPopup != null) {
			if (!historyPopup.isShowing()) { 
				historyPopup.showAsDropDown(lineView);
				historyIcon.setImageResource(R.drawable.up_small);
			}
			 
		}
	}
	
	/**
	 * Does nothing when the popup was never built or is already closed.
	 */
	final void hideHistory() {
		if (historyPopup != null) {
			if (historyPopup.isShowing()) {
				historyPopup.dismiss();
			} 
		}
	}
	
	/** 登录 */
	private void login() {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("userTelephone", userName);
			params.put("password", password);
			params.put("uniqueUuid", deviceId);
		} catch (Exception e) {
		}
		
		net.brilator.smartcommunity.http.HttpSender.getInstance().postObject(ApiUrls.loginUrl, params, new LoginCallback(this));
	}
	
	/**
	 * 初始化要展现的PopupWindow
	 */
	@SuppressLint("InflateParams")
	public void showHistoryPopup(int x, List<String> texts) {
		View popupView = getLayoutInflater().inflate(R.layout.pop_listview, null);
		ListView selCityList = (ListView) popupView.findViewById(R.id.lv_list);
		selCityList.setPadding(x, 0, getResources().getDimensionPixelSize(R.dimen.dimen_15), 0);
		historyAdapter = new LoginAccountAdapter(this, this, android.R.layout.simple_list_item_1, texts);
		selCityList.setAdapter(historyAdapter);
		selCityList.setOnItemClickListener(new AccountItemClickListener(this));
	 
		
		historyPopup = ActivityHelper.createPopupWindow(popupView);
		historyPopup.setOnDismissListener(new PopupDismissListener(this));
	}
	
	@Override public void onBackPressed() {
		// Back asks AppManager to exit the app with a tip, instead of only finishing this screen.
		AppManager.getInstance().exitWithTips(this, R.string.app_exit_tips);
	}
  	
 
	public boolean validateInput(String userName, String password) {  

		// tip keeps the string id of the first failing check, and 0 means every check passed. The
		// checks run in order: empty field, phone format, password length, password format. For
		// example, "123" with "x" fails at the phone check and shows user_phone_false.
		int tip = 0;
		if (CollectionUtils.isEmpty(userName) || CollectionUtils.isEmpty(password)) {
			tip = R.string.user_pwd_or_account_null;
		} else if (!CollectionUtils.isPhoneNumber(userName)) {
			tip = R.string.user_phone_false;
		} else if (!CollectionUtils.isPasswordLengthValid(password)) {
			tip = R.string.user_password_limit;
		} else if (!CollectionUtils.isPasswordFormatValid(password)) {
			tip = R.string.user_pwd_limit;
		}
		
		if (tip > 0) {
			ActivityHelper.showToast(this, tip);
		}
		return tip == 0;
	}

}
