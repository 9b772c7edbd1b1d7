/*
 * Shows items as CheckedTextView rows and, once setListView has been called, sets each row's
 * checked state in that ListView by comparing the item with the chosen values. The override a does
 * this work each time a row is bound.
 */
package com.brinelin.library.adapter;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.brinelin.library.LayoutIds;
import com.brinelin.library.common.CollectionUtils;

import java.util.List;

public class SingleChoiceAdapter<T> extends com.a.a.i<T> {
	
	public T[] choices; // 默认选中
	public ListView listView;
	
	public SingleChoiceAdapter(Context context, int layoutId, List<T> items, T... choices) {
		super(context, layoutId, items);
		this.choices = choices;
	}
	
	public SingleChoiceAdapter(Context context, List<T> items, T... choices) {
		super(context, LayoutIds.adapter_singlechoice_item, items);
		this.choices = choices;
	}
	
	public CheckedTextView prepareItemView(CheckedTextView view) {
		return view;
	}
	
	public void setListView(ListView view) {
		this.listView = view;
	}
	
	@Override
	protected void a(com.a.a.b holder, T item) {
		if (item == null)
			return;
		CheckedTextView tv = (CheckedTextView) holder.a(android.R.id.text1);
		tv = prepareItemView(tv);
		// Casts the item, so T must be a CharSequence type such as String, or a ClassCastException
		// is thrown.
		tv.setText((CharSequence) item);
		if (this.listView == null)
			return;
		int position = holder.b();
		if (CollectionUtils.isNotEmpty(this.choices)) {
			// Sets the row's state once per choice and stops at the first match; with choices A
			// and B and item B, the row is set false and then true.
			for (final T c : this.choices) {
				boolean flag = item.equals(c);
				this.listView.setItemChecked(position, flag);
				if (flag)
					break;
			}
		} else {
			this.listView.setItemChecked(position, false);
		}
	}
	
	public void setChoices(T... choices) {
		this.choices = choices;
	}
	
	public void replaceItemsAndChoices(List<T> data, T... choices) {
		this.choices = choices;
		setData(data);
	}
	
}
