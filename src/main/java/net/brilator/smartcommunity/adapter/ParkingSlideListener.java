package net.brilator.smartcommunity.adapter;

import android.view.View;

import com.brinelin.library.widget.SlideListener;

import net.brilator.smartcommunity.model.ParkingCardInfo;

/**
 * Passes the card bound to this switch, together with the card's real position.
 */
class ParkingSlideListener implements SlideListener {
	final ParkingCardInfo card;
	final CardListAdapter owner;
	final int position;

	ParkingSlideListener(CardListAdapter owner, ParkingCardInfo card, int position) {
		this.owner = owner;
		this.card = card;
		this.position = position;
	}

	@Override
	public void onStateChanged(View v, boolean open) {
		owner.onParkingSwitch(position, card, open);
	}

}
