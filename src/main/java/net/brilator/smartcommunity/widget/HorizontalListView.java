/*
 * Horizontal scroll view that shows every adapter item in one row. setAdapter registers an
 * observer and fills the row. Any data change or invalidation rebuilds the whole row from the
 * adapter.
 */
package net.brilator.smartcommunity.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：适配器的各项横排，可左右滑动；数据变化时重排
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout itemLayout;
	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillItems();
		}

		@Override
		public void onInvalidated() {
			fillItems();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemLayout = new LinearLayout(context);
		// A HorizontalScrollView holds one direct child, so all items go into this LinearLayout,
		// which is horizontal by default.
		addView(itemLayout);
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fillItems();
	}

	private void fillItems() {
		// Each fill removes all views and asks the adapter for new ones with a null convertView,
		// so nothing is recycled.
		itemLayout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			itemLayout.addView(adapter.getView(i, null, itemLayout));
		}
	}
}
