/*
 * Receives the two broadcasts MainActivity registers it for; on tripApply it asks the home
 * fragment to add one to its unread property count, but only while that fragment is current.
 * mainActivity must be set before registering, as MainActivity.initViews does.
 */
package net.brilator.smartcommunity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {

	MainActivity mainActivity;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("net.brilator.smartcommunitybeta.remindMsg".equals(action)) {
		} else if ("net.brilator.smartcommunitybeta.tripApply".equals(action)) {
			if (mainActivity.homeFragment != null
					&& mainActivity.isCurrentFragment(mainActivity.homeFragment)) {
				mainActivity.homeFragment.remindUnReadPropertyCount(1);

			}
		}

	}
}
