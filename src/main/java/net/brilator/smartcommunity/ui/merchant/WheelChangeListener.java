/*
 * Refills the service-time wheel each time the date wheel moves. The first date gets hourSlots,
 * any other date gets dateSlots, and the time wheel is reset to its first entry.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.brinelin.library.widget.wheel.OnWheelChangeListener;
import com.brinelin.library.widget.wheel.WheelView;

class WheelChangeListener implements OnWheelChangeListener {
    final WashCarFillOrderActivity activity;

    WheelChangeListener(WashCarFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        //选中当天
        boolean isToday = wheel.getCurrentItemValue().compareTo(wheel.getItemText(0)) == 0 && activity.hourSlots != null;
        activity.timeAdapter.setItems(isToday ? activity.hourSlots : activity.dateSlots);
        activity.serviceTimeWheel.setAdapter(activity.timeAdapter);
        activity.serviceTimeWheel.setCurrentItem(0);
    }
}
