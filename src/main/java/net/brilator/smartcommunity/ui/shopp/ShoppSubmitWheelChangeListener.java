/*
 * Swaps the time wheel's items when the watched wheel changes. If that wheel sits on its first
 * entry and hourSlots exists, the time wheel shows hourSlots, otherwise timeSlots, and it is reset
 * to its first item.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.brinelin.library.widget.wheel.OnWheelChangeListener;
import com.brinelin.library.widget.wheel.WheelView;

class ShoppSubmitWheelChangeListener implements OnWheelChangeListener {

	final ShoppSubmitActivity activity;

	ShoppSubmitWheelChangeListener(ShoppSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		// && binds tighter than ?:, so the ternary simply yields the result of both tests
		// together.
		boolean flag = wheel.getCurrentItemValue().compareTo(wheel.getItemText(0)) == 0
				&& activity.hourSlots != null ? true : false;

		activity.wheelAdapter.setItems(flag ? activity.hourSlots : activity.timeSlots);

		activity.timeWheel.setAdapter(activity.wheelAdapter);

		activity.timeWheel.setCurrentItem(0);

	}

}
