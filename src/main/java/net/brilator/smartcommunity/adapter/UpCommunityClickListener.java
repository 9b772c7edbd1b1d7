/*
 * Forwards taps on a community row's txt_upInfo view to UpCommunityAdapter.onUpInfoClick with the
 * SetCommInfo in its tag; other views or tags are ignored.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.SetCommInfo;

class UpCommunityClickListener implements View.OnClickListener {

	final UpCommunityAdapter adapter;

	UpCommunityClickListener(UpCommunityAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null && v.getTag() instanceof SetCommInfo) {
			switch (v.getId()) {
			case R.id.txt_upInfo:
				adapter.onUpInfoClick((SetCommInfo) v.getTag());
				break;
			}
		}

	}

}
