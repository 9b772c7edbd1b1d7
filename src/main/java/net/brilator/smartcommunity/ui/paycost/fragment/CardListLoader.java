/*
 * Background task that copies each ParkingCardInfo entry from the fragment's mixed card list into
 * its parking-card list, then messages the fragment's handler.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import java.util.ArrayList;

import net.brilator.smartcommunity.model.ParkingCardInfo;

/**
 * 车卡信息加载器
 * 
 */
class CardListLoader implements Runnable {
	final ParkingCardPayFragment fragment;

	CardListLoader(ParkingCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.mCardInfos != null) {
			for (Object object : fragment.mCardInfos) {
				if (object instanceof ParkingCardInfo) {
					if (fragment.mParkingCards == null) {
						fragment.mParkingCards = new ArrayList<ParkingCardInfo>();
					}
					fragment.mParkingCards.add((ParkingCardInfo) object);
				}
			}
		}
		// Sent even when no card was found, so the handler still dismisses the loading indicator
		// and can report the empty result.
		fragment.handler.sendEmptyMessage(0);
	}
}
