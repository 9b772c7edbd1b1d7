/*
 * Builds a title-less dialog in code: a title text, a date wheel and a time wheel sharing one row,
 * and a confirm button. Pressing the button dismisses the dialog first, then hands the current
 * values of both wheels to the listener.
 */
package com.brinelin.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.widget.wheel.WheelView;

/**
 * A dialog with a date wheel and a time wheel; the sure button reports both values.
 */
public class WheelPickerDialog extends Dialog {
	/**
	 * Exposed through getters so callers can fill the wheels before showing the dialog.
	 */
	final WheelView dateWheel;
	final WheelView timeWheel;

	public WheelPickerDialog(Context context, String title, final OnDateTimeSelectListener listener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		layout.addView(titleView);
		LinearLayout wheels = new LinearLayout(context);
		dateWheel = new WheelView(context);
		timeWheel = new WheelView(context);
		// Width 0 with weight 1 on both wheels splits the row evenly.
		wheels.addView(dateWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(timeWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(wheels);
		Button sure = new Button(context);
		sure.setText("确定");
		sure.setOnClickListener(v -> {
			dismiss();
			listener.onSelected(dateWheel.getCurrentItemValue(), timeWheel.getCurrentItemValue());
		});
		layout.addView(sure);
		setContentView(layout);
	}

	public WheelView getDateWheel() {
		return dateWheel;
	}

	public WheelView getTimeWheel() {
		return timeWheel;
	}

	public boolean canShow() {
		// False while the date wheel is empty or the dialog is already up, so a caller avoids
		// showing it twice or with nothing to pick.
		return dateWheel.getCount() > 0 && !isShowing();
	}
}
