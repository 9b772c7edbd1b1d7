package net.brilator.smartcommunity.adapter;

import android.view.View;

import com.brinelin.library.widget.SlideListener;

import net.brilator.smartcommunity.model.ParkingCardInfo;

/**
 * Passes the card bound to this switch, together with the adapter's lastPosition read when the
 * slide happens rather than when the listener was made.
 */
class ParkingSlideListener implements SlideListener {
	final ParkingCardInfo card;
	final CardListAdapter owner;

	ParkingSlideListener(CardListAdapter owner, ParkingCardInfo card) {
		this.owner = owner;
		this.card = card;
	}

	@Override
	public void onStateChanged(View v, boolean open) {
		owner.onParkingSwitch(owner.lastPosition, card, open);
	}

}
