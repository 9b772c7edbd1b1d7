package com.brinelin.library.widget;

import android.app.DatePickerDialog;
import android.content.Context;

import com.brinelin.library.callback.StringCallback;

/**
 * Date picker that hands the chosen day on as yyyy-MM-dd.
 */
public class DateChoiceDialog extends DatePickerDialog {
	public DateChoiceDialog(Context context, final StringCallback callback) {
		super(context);
		setOnDateSetListener((view, year, month, day) -> callback.accept(String.format("%d-%02d-%02d", year, month + 1, day)));
	}
}
