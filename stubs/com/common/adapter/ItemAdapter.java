// Stands in for the quick adapter's list type; com.a.a.i carries the work.
package com.common.adapter;

import android.widget.ListAdapter;

import java.util.List;

public interface ItemAdapter<T> extends ListAdapter {
	void setData(List<T> items);
}
