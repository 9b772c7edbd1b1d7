/*
 * Shows the app version and a switch for the car lock configuration. It also opens the message,
 * password, feedback and about screens, checks for updates and asks before quitting. The switch is
 * first set from the stored "carLockConfig" value, and owners then query the server configuration
 * through CarLockQueryCallback. setAutoUpdate submits a new setting, and CarLockConfigCallback
 * handles the reply. setAutoUpdate and operateCarLock share one params object, so the commId
 * written by the query stays in later submissions.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.ContactUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.model.AppVersionBean;
import com.brinelin.library.ui.update.VersionCheckListener;
import com.brinelin.library.ui.update.UpdateManager;
import com.brinelin.library.widget.ConfirmDialog;
import com.brinelin.library.widget.SlideSwitch;
import com.brinelin.library.control.AppInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 设置
 * 
 */
public class SettingActivity extends BaseActivity{

	@ViewInject(R.id.slide_lock)
	SlideSwitch lockSwitch;
	@ViewInject(R.id.settting_version)
	TextView versionText;

	JSONObject params;
	PreferenceHelper preferences;
	ConfirmDialog quitDialog;

	private VersionCheckListener updateListener = new VersionCheckCallback(this);

	/**
	 * 提交车锁配置
	 */
	final void setAutoUpdate(final boolean isOn) {
		try {
			if (params == null)
				params = new JSONObject();
			params.put("userTelephone", preferences.getLoginUser());
			// isAuto is inverted relative to the switch: on sends 0 and off sends 1. This matches
			// loadData, where a stored 0 opens the switch.
			params.put("isAuto", isOn ? 0 : 1);
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.carLockConfigUrl, params,
            new CarLockConfigCallback(this, isOn));
	}

	/** 查询车锁配置 */
	private void operateCarLock() {
		try {
			if (params == null)
				params = new JSONObject();
			params.put("userTelephone", preferences.getLoginUser());
			params.put("commId", preferences.getString("commID"));
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.operateCarLockUrl,
				params, new CarLockQueryCallback(this));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_setting);
		titleView.setText(R.string.setting_title);

		versionText
				.setText(getString(R.string.setting_version, AppInfo.getVersionName(this)));
		lockSwitch.setSlideListener(new SettingSwitchListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();

		preferences = PreferenceHelper.getInstance(this);
		// A missing value defaults to 0, which shows the switch as open.
		Integer val = preferences.getValue("carLockConfig", Integer.class, 0);
		lockSwitch.setOpen(ContactUtils.toInt(val) == 0);

		// Only owners query the server; for everyone else the switch keeps the stored value.
		if (MyApplication.isOwner()) {
			// 查询车锁配置
			operateCarLock();
		}
	}

	@OnClick({ R.id.setting_message, R.id.setting_update_password,
			R.id.setting_feedback, R.id.setting_version_update,
			R.id.setting_about, R.id.tv_quit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_message:
			ActivityHelper.startActivity(this, MessageSettingActivity.class);
			break;
		case R.id.setting_update_password:
			ActivityHelper.startActivity(this, ModifyPasswordActivity.class);
			break;
		case R.id.setting_feedback:
			ActivityHelper.startActivity(this, FeedBackActivity.class);
			break;
		case R.id.setting_version_update:
			// 版本更新
			UpdateManager.getInstance(this).checkVersion(false, true, updateListener);
			break;
		case R.id.setting_about:
			ActivityHelper.startActivity(this, AboutActivity.class);
			break;
		case R.id.tv_quit:
			// The quit dialog is built on the first tap and shown again on later taps; its confirm
			// action is SettingBackClickListener.
			if(quitDialog == null)
				quitDialog = ActivityHelper.showDialog(this, null, getString(R.string.app_quit_tips),
						null, new SettingBackClickListener(this));
			else quitDialog.show();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before destruction keeps Android from
		// reporting a leaked window.
		if (quitDialog != null && quitDialog.isShowing())
			quitDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UpdateManager manager = UpdateManager.getInstance(this);
		// When an earlier version check has stored info, a newer version changes the version text
		// to the update label; otherwise the stored info is cleared.
		if (manager.getVersionInfo() != null) {
			if (manager.isNewVersion()) {
				versionText.setText(R.string.setting_new_update);
			} else {
				manager.setVersionInfo((AppVersionBean) null);
			}
		}
	}
}
