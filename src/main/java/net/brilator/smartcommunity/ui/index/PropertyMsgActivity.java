package net.brilator.smartcommunity.ui.index;

import android.os.Build;
import android.os.Bundle;

import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.ui.PageMenuActivity;
import com.statusbar.tint.StatusBarConfig;

import net.brilator.smartcommunity.R;

/**
 * 物业消息页面
 *
 */
public class PropertyMsgActivity extends PageMenuActivity {

	/**
	 * Set in createFragment and null until then.
	 */
	public PropertyFragment propertyFragment;
	
	@Override
	public BaseFragment createFragment() {
		propertyFragment = new PropertyFragment();
		// The bundle is empty; PropertyFragment takes its community ID from preferences.
		Bundle bundle=new Bundle();
		propertyFragment.setArguments(bundle);
		return propertyFragment;
	}
	
	@Override
	public void initTitleBar() {
		super.initTitleBar();
		titleView.setText("物业通知");
		// API 19 is the first level with translucent status bars, so the calls are limited to it
		// and above.
		if (Build.VERSION.SDK_INT >= 19) {
			StatusBarConfig.setTranslucentStatus(getWindow(), false);
			StatusBarConfig statusBarConfig = new StatusBarConfig(this);
			statusBarConfig.setStatusBarTintEnabled(false);
			statusBarConfig.setNavigationBarTintEnabled(false);
			statusBarConfig.setStatusBarTintResource(R.drawable.statusbar_bg);
	    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
