/*
 * Refills the time wheel whenever the date wheel moves: on the first date it shows today's
 * remaining slots when they exist, otherwise the full-day list, and the selection resets to the
 * first slot.
 */
package net.brilator.smartcommunity.ui.service;

import com.brinelin.library.widget.wheel.OnWheelChangeListener;
import com.brinelin.library.widget.wheel.WheelView;

class TimeWheelChangeListener implements
		OnWheelChangeListener {
	final ServiceSubmitOrderActivity activity;

	TimeWheelChangeListener(ServiceSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
		// True when the selected date equals the wheel's first entry, which is today only while
		// today still has slots.
		boolean dayChanged = wheel.getCurrentItemValue().compareTo(
				wheel.getItemText(0)) == 0;
		boolean showToday = dayChanged && activity.todayTimeSlots != null;
		activity.timeWheelAdapter.setItems(showToday ? activity.todayTimeSlots : activity.timeSlots);
		activity.timeWheel.setAdapter(activity.timeWheelAdapter);
		activity.timeWheel.setCurrentItem(0);
	}
}
