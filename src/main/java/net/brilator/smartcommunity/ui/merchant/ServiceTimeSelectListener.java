/*
 * Handles a date and time picked for the wash. A non-empty time is shown as the date plus two
 * spaces plus the time, and is copied into activity.washTime. An empty time keeps the earlier
 * choice and only shows a toast.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.text.TextUtils;

import com.brinelin.library.widget.OnDateTimeSelectListener;

import net.brilator.smartcommunity.R;

/** 洗车时间选择事件；*/
class ServiceTimeSelectListener implements OnDateTimeSelectListener {
    final WashCarFillOrderActivity activity;

    ServiceTimeSelectListener(WashCarFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelected(String date, String time) {
        if(!TextUtils.isEmpty(time)){
            activity.washTimeView.setText(date + (TextUtils.isEmpty(time) ? "" : "  " + time));
            activity.washTime = activity.washTimeView.getText().toString();
        }else
            activity.showToastRes(R.string.car_wash_time_is_out);
    }

}
