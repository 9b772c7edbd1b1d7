/*
 * Dials the number tapped in the community phone list built by HomeItemClickListener, opening the
 * dialer prefilled rather than placing the call.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class PhoneDialClickListener implements AdapterView.OnItemClickListener {

	final HomeItemClickListener parentListener;

	PhoneDialClickListener(HomeItemClickListener homeItemClickListener) {
		this.parentListener = homeItemClickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Each list row must be a HashMap holding the number under "homePhone"; any other row type
		// throws ClassCastException.
		String index = (String) ((HashMap) parentListener.fragment.lv
				.getItemAtPosition(pos)).get("homePhone");
		Uri telUri = Uri.parse("tel:" + index);
		Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
		parentListener.fragment.startActivity(intent);
	}
}
