/*
 * Opens a delete confirmation dialog on a long press of a car row. It first saves the pressed
 * position in activity.pageNo, where DeleteCarClickListener reads it.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;

/**
 * 我的车辆-长按事件
 */
class MyCarLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyCarActivity activity;

	MyCarLongClickListener(MyCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
		// Returning false leaves the long press unconsumed; this happens before any adapter exists
		// and when the pressed row view is a TextView.
		boolean result = true;
		if (activity.carAdapter == null) {
			result = false;
		} else if (view instanceof TextView) {
			result = false;
		} else {
			activity.pageNo = position;
			// The dialog is kept in activity.dialog, and its confirm button runs
			// DeleteCarClickListener.
			activity.dialog = ActivityHelper.showDialog(activity,
					null, activity.getString(R.string.my_car_del_is_checked),
                    new DeleteCarClickListener(this), activity.getString(R.string.app_ok), true);
		}
		return result;
	}
}
