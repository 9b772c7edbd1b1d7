/*
 * Single-choice list adapter for a ListPopup; it passes the data and extra arguments to
 * SingleChoiceAdapter and gives every item view a fixed gravity.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.widget.CheckedTextView;

import com.brinelin.library.adapter.SingleChoiceAdapter;

import java.util.List;

class CheckedListAdapter extends SingleChoiceAdapter {

	final ListPopup popup;

	CheckedListAdapter(ListPopup popp, Context context, List<?> dataList,
			Object... obj) {
		super(context, dataList, obj);
		this.popup = popp;
	}

	@Override
	public CheckedTextView prepareItemView(CheckedTextView view) {
		view.setGravity(19);
		return view;
	}
}
