/*
 * Screen titled 物业通知 that hosts one PropertyFragment. The fragment comes from createFragment and
 * is also kept in a public field.
 */
package net.brilator.smartcommunity.ui.index;

import android.os.Build;
import android.os.Bundle;

import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.ui.PageMenuActivity;

import net.brilator.smartcommunity.R;

/**
 * 物业消息页面
 *
 */
public class PropertyMsgActivity extends PageMenuActivity {

	public PropertyFragment propertyFragment;
	
	@Override
	public BaseFragment createFragment() {
		propertyFragment = new PropertyFragment();
		Bundle bundle=new Bundle();
		// The fragment gets an empty arguments bundle.
		propertyFragment.setArguments(bundle);
		return propertyFragment;
	}
	
	@Override
	public void initPage() {
		super.initPage();
		titleView.setText("物业通知");
		// The window and status-bar setup below runs only on API level 19 and above.
		if (Build.VERSION.SDK_INT >= 19) {
			com.b.a.a.a(getWindow(), false);
			com.b.a.a statusBarConfig = new com.b.a.a(this);
			statusBarConfig.a(false);
			statusBarConfig.b(false);
			statusBarConfig.b(R.drawable.statusbar_bg);
	    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
