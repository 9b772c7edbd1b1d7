/*
 * Applies a community picked from a list on the guest authorization screen: it shows the
 * community's name and keeps the whole CommunityInfo object as the selection.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;

import com.brinelin.library.callback.ItemViewCallback;

import net.brilator.smartcommunity.model.CommunityInfo;

class GuestAuthorizedCommunitySelectListener extends
		ItemViewCallback<CommunityInfo> {
	final GuestAuthorizedActivity activity;
	
	GuestAuthorizedCommunitySelectListener(GuestAuthorizedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindItem(View view, int position, CommunityInfo community) {
		activity.communityNameView.setText(community.commName);
		activity.selectedCommunity = community;
	}

}
