/*
 * Shows report reasons, each a HashMap read by its "name" key, as rows with a radio button. Each
 * button's checked state comes from checkedStates, keyed by row index. Initially every row whose
 * name equals the first row's name is checked. getView reads the public map on each bind, so each
 * radio button shows the map's current value for its row.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.brilator.smartcommunity.R;

public class ReportChoiceAdapter extends BaseAdapter {
	public HashMap<Integer, Boolean> checkedStates;
	private Context context;
	/**
	 * This empty list is replaced by the constructor's argument and is not kept.
	 */
	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	public ReportChoiceAdapter(ArrayList<HashMap<String, String>> items, Context context) {
		this.items = items;
		this.context = context;
		initCheckStates();
	}

	private void initCheckStates() {
		checkedStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i < items.size(); i++) {
			// The loop body runs only when there is at least one item, so items.get(0) exists. For
			// example, names [A, B, A] give {0: true, 1: false, 2: true}.
			if (items.get(i).get("name").equals(items.get(0).get("name"))) {
				checkedStates.put(i, true);
			} else {
				checkedStates.put(i, false);
			}
		}
	}

	@Override
	public int getCount() {
		return items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int itemid) {
		return itemid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ReportViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_circle_choosereport_item, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
			viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.item_rdo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReportViewHolder) convertView.getTag();
		}
		viewHolder.nameText.setText(items.get(position).get("name"));
		// Each position needs an entry in checkedStates, because a missing key gives null, which
		// cannot be unboxed to boolean.
		viewHolder.radioButton.setChecked(checkedStates.get(position));
		return convertView;
	}

}
