/*
 * On either of two broadcast actions, passes the host activity's current category, boxed as an
 * Integer, to the activity's current fragment through onEvent. Any other action is ignored.
 * Nothing happens when there is no current fragment.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *有消息时，消息广播接收器，刷新消息列表。
 *
 */
public class MessageReceiver extends BroadcastReceiver {

	final MessageActivity messageActivity;

	public MessageReceiver(MessageActivity act) {
		messageActivity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if ("net.brilator.smartcommunitybeta.remindMsg".equals(action) ||
				"net.brilator.smartcommunitybeta.tripApply".equals(action)){
			if (messageActivity.currentFragment != null) {
				messageActivity.currentFragment.onEvent(Integer.valueOf(messageActivity.category));
			}
		}
	}
}
