package net.brilator.smartcommunity.ui.account;

import android.widget.TextView;

import com.brinelin.library.control.AppInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ServerConfig;
import net.brilator.smartcommunity.ui.BaseActivity;

/**
 * @ClassName: AboutActivity
 * @Description: 关于
 */
public class AboutActivity extends BaseActivity {

	@ViewInject(R.id.tv_version)
	TextView versionText;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_about);
		titleView.setText(R.string.setting_about);
		// The version line combines the app version name and the server base URL in the
		// about_version format string.
		versionText.setText(getString(R.string.about_version, AppInfo.getVersionName(this),
				ServerConfig.baseUrl));
	}
}
