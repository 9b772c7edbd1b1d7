/*
 * Hosts one message fragment chosen by the "messageCategory" intent extra and holds a broadcast
 * receiver for its lifetime. onCreate registers the receiver before super.onCreate; initView reads
 * the category before calling super.initView; initFragment builds the fragment for that category;
 * onDestroy unregisters the receiver.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.ui.PagerActivity;

import net.brilator.smartcommunity.R;

public class MessageActivity extends PagerActivity {

	MessageReceiver messageReceiver;
	BaseFragment currentFragment;
	int category;

	private void registerMessageReceiver() {
		messageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Priority 1000 places this receiver ahead of lower-priority receivers for ordered
		// broadcasts of this action.
		filter.setPriority(1000);
		filter.addAction("net.brilator.smartcommunitybeta.remindMsg");
		registerReceiver(messageReceiver, filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		registerMessageReceiver();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		// Without the extra, category stays 0, so no case in initFragment matches and it returns
		// null.
		category = getIntent().getIntExtra("messageCategory", category);
		super.initView();
		// 初始化systemBar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			com.b.a.a.a(getWindow(), false);
			com.b.a.a systemBarConfig = new com.b.a.a(this);
			systemBarConfig.a(false);
			systemBarConfig.b(false);

			systemBarConfig.b(R.drawable.statusbar_bg);
		}
	}

	@Override
	public BaseFragment initFragment() {
		switch (category) {
		case 1:
			currentFragment = new MessageFragment();
			currentFragment.setTitle(getString(R.string.message_center_title));
			break;
		case 2:
			currentFragment = new PropertyMsgActivity().createFragment();
			currentFragment.setTitle(getString(R.string.property_msg_title));
			break;

		default:
			break;
		}
		return currentFragment;
	}

	@Override
	protected void onDestroy() {
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
		super.onDestroy();
	}

}
