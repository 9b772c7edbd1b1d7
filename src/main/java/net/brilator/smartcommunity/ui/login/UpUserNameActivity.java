/*
 * Screen for changing the user name: it fills the field with the name held by MyApplication, and
 * on a click it trims the input, validates it and posts it to the edit-user-name URL. The response
 * goes to UpdateUserNameCallback, which is created on the first submit and reused after that.
 */
package net.brilator.smartcommunity.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.brinelin.library.common.CollectionUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class UpUserNameActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.ed_userName)
	EditText userNameEdit;
	
	private String newUserName;
	private JSONObject requestParams;
	private ResultCallback<String> updateCallback;
	
	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_up_username);
		titleView.setText("修改用户名");
		userNameEdit.setText(MyApplication.getUserName());
	}
	
	/**
	 * 检查用户输入是否合法
	 * @return 输入合法时返回 true
	 */
	private boolean initTitleBar() {
		// Empty input gives the null-name toast; otherwise isValidName decides, and a failure
		// gives the name-limit toast. At most one toast is shown.
		boolean flag = true;
		if (TextUtils.isEmpty(newUserName)) {
			showToastRes(R.string.user_name_is_null);
			flag = false;
		}else if(!CollectionUtils.isValidName(newUserName)){
				showToastRes(R.string.user_name_limit);
				flag = false;
		}
		return flag;
	}
	
	/**
	 * 提交用户名
	 */
	private void submitUserName() {
		try {			
			if (this.requestParams == null) {
				this.requestParams = new JSONObject();
			}
			// The object is created once, and each submit overwrites its "userName" key.
			requestParams.put("userName", this.newUserName);
		} catch (Exception ex) {
		}
		HttpSender.getInstance().postObject(ApiUrls.editUserNameUrl, this.requestParams, ((this.updateCallback != null) ? this.updateCallback : (this.updateCallback = new UpdateUserNameCallback(this))));
	}

	/**
	 * Bound to its view by the annotation; initViews sets no click listener.
	 */
	@OnClick(2131230923)
	@Override
	public void onClick(View v) {
		// Must be set first, because both the validation and submitUserName read newUserName.
		this.newUserName = userNameEdit.getText().toString().trim();
		if(initTitleBar()) {
			submitUserName();
		}
	}

}
