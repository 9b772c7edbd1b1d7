/*
 * Dialog without a window title that holds an optional title TextView and a single-choice ListView
 * driven by the given adapter. The choices are handed to the adapter, and item clicks go to
 * ListPopupItemClickListener, which gets this popup.
 */
package com.brinelin.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.adapter.SingleChoiceAdapter;
import com.brinelin.library.callback.ItemViewCallback;

/**
 * A dialog with an optional title and a single-choice list; a tap closes it and reports the item.
 */
public class ListPopup<T> extends Dialog {
	final SingleChoiceAdapter<T> adapter;
	final ItemViewCallback<T> listener;

	@SafeVarargs
	public ListPopup(Context context, SingleChoiceAdapter<T> adapter, ItemViewCallback<T> listener, T... choices) {
		// Passes a null title, so no title view is added.
		this(context, null, adapter, listener, choices);
	}

	@SafeVarargs
	public ListPopup(Context context, String title, SingleChoiceAdapter<T> adapter, ItemViewCallback<T> listener, T... choices) {
		super(context);
		// Must come before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.adapter = adapter;
		this.listener = listener;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// A null or empty title adds no title view.
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setPadding(30, 30, 30, 30);
			layout.addView(titleView);
		}
		ListView listView = new ListView(context);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The adapter gets the ListView and then the choices before it is attached.
		adapter.setListView(listView);
		adapter.setChoices(choices);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListPopupItemClickListener(this));
		layout.addView(listView);
		setContentView(layout);
	}

	public SingleChoiceAdapter<T> getAdapter() {
		return adapter;
	}
}
