/*
 * Builds a grid of icon cells from parallel arrays of image ids and labels, one cell per image id.
 * Each cell's badge follows the texts map when that map exists. Otherwise it follows the checked
 * states set through setItemChecked. A recycled view hands back its tagged GridViewHolder instead
 * of being inflated again.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.brilator.smartcommunity.R;

public class GridImageAdapter extends BaseAdapter {

	private String[] labels;
	private int[] imageIds;
	private LayoutInflater inflater;
	private SparseBooleanArray checkedStates;
	private SparseArray<String> texts;

	public GridImageAdapter(Context context, int[] imageIds, String[] labels) {
		this.imageIds = imageIds;
		this.labels = labels;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Both size methods return -1, which leaves the inflated layout size unchanged; an override
	 * must return positive values for both before newly inflated cells are resized.
	 */
	public int getItemWidth() {
		return -1;
	}

	public int getItemHeight() {
		return -1;
	}

	@Override
	public int getCount() {
		return imageIds != null ? imageIds.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setItemChecked(int position, boolean value) {
		if (checkedStates == null)
			checkedStates = new SparseBooleanArray();
		checkedStates.put(position, value);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GridViewHolder viewHolder = null;
		if (view != null && view.getTag() != null) {
			viewHolder = (GridViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.adapter_grid_img, parent, false);
			viewHolder = new GridViewHolder(view);

			ViewGroup.LayoutParams params = view.getLayoutParams();
			int w = getItemWidth();
			int h = getItemHeight();
			if (w > 0 && h > 0) {
				params.width = getItemWidth();
				params.height = getItemHeight();
			}
		}

		// labels is indexed by position, so it needs at least as many entries as imageIds.
		if (labels != null) {
			viewHolder.message.setText(labels[position]);
		}
		viewHolder.icon.setImageResource(imageIds[position]);

		if (texts != null) {
			String msg = texts.get(position);
			if (!TextUtils.isEmpty(msg)) {
				viewHolder.badge.setText(msg);
				viewHolder.badge.setVisibility(View.VISIBLE);
			} else {
				viewHolder.badge.setText("");
				viewHolder.badge.setVisibility(View.GONE);
			}
		} else {
			// A position never passed to setItemChecked reads as false, which hides the badge.
			if (checkedStates != null && checkedStates.get(position)) {
				viewHolder.badge.setVisibility(View.VISIBLE);
			} else {
				viewHolder.badge.setVisibility(View.GONE);
			}
		}

		return view;
	}

}
