/*
 * Adds the pay action to the shared parking card gallery adapter. It opens PayCostActivity,
 * passing the community at the row position captured at bind time together with the tapped card's
 * index in the gallery.
 */
package net.brilator.smartcommunity.ui.card;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import net.brilator.smartcommunity.adapter.ParkingCardAdapter;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.ui.paycost.PayCostActivity;

class ParkingCardItemAdapter extends ParkingCardAdapter {

	private final ParkingCardCommunityAdapter adapter;
	private final int position;

	ParkingCardItemAdapter(final ParkingCardCommunityAdapter adapter, Context context, List cards, int position) {
		super(context, cards);
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void payCost(int index) {
		Intent intent = new Intent(adapter.activity, PayCostActivity.class);
		// position indexes activity.communities, so this depends on that list still being in the
		// same order as the rows the adapter was bound from.
		CommunityInfo info = adapter.activity.communities.get(position);
		// The community is passed as the result of com.baoyz.pg.a.a(info) under the "community"
		// extra.
		intent.putExtra("community", com.baoyz.pg.a.a(info));
		intent.putExtra("position", index);
		adapter.activity.startActivity(intent);
	}
}
