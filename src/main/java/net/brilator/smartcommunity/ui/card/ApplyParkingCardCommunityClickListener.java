/*
 * Applies a community picked from a list: it shows the community's name, stores its id on the
 * activity and filters the cars again.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;

import com.brinelin.library.callback.ItemViewCallback;

import net.brilator.smartcommunity.model.CommunityInfo;

class ApplyParkingCardCommunityClickListener extends
		ItemViewCallback<CommunityInfo> {

	final ApplyParkingCardActivity activity;
	
	ApplyParkingCardCommunityClickListener(ApplyParkingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindItem(View view, int position, CommunityInfo community) {
		activity.communityView.setText(community.commName);
		activity.commId = community.commID;
		// Called after commId is updated, so filterCars sees the new value.
		activity.filterCars();
	}
}
