/*
 * Keeps a circle page indicator in step with a card gallery: each time the gallery selects an
 * item, the indicator moves to that position.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;

import com.brinelin.library.widget.AdapterItemSelectedListener;
import com.brinelin.library.widget.CircleIndicator;
import com.brinelin.library.widget.ItemAdapterView;

class CardGalleryPageListener implements AdapterItemSelectedListener {

	private final ParkingCardCommunityAdapter adapter;
	private final CircleIndicator indicator;

	CardGalleryPageListener(final ParkingCardCommunityAdapter adapter, CircleIndicator indicator) {
		this.adapter = adapter;
		this.indicator = indicator;
	}

	@Override
	public void onNothingSelected(ItemAdapterView<?> adapterView) {

	}

	@Override
	public void onItemSelected(ItemAdapterView<?> adapterView, View childView, int position, long id) {
		// Positions map one to one onto indicator dots, because ParkingCardCommunityAdapter sets
		// the dot count from the same gallery adapter's getCount.
		indicator.setCurrentItem(position);
	}
}
