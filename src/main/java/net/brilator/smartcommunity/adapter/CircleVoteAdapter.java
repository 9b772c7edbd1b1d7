/*
 * Backs the vote option list with a plain BaseAdapter. It keeps the options in items and a
 * parallel selectedMap from row index to checked state, which initSelection builds from each
 * option's selected flag. setItems replaces both and refreshes the list. getView reuses rows
 * through VoteViewHolder and shows a progress bar with the vote percentage only for options whose
 * voteDisable flag is set.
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
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.CircleVoteInfo;
import net.brilator.smartcommunity.widget.ProgressHorizontal;

/**
 * 投票适配器
 * 
 */
public class CircleVoteAdapter extends BaseAdapter {
	private ArrayList<CircleVoteInfo> items = new ArrayList<CircleVoteInfo>();
	private Context context;
	/**
	 * Public and keyed by position, so it matches only the current items. Any change to items
	 * needs initSelection again, as setItems does, so that getView finds a value for every
	 * position.
	 */
	public HashMap<Integer,Boolean> selectedMap;

	public CircleVoteAdapter(ArrayList<CircleVoteInfo> data, Context context) {
		this.items = data;
		this.context = context;
		initSelection();
	}
	
	/**
	 * Only selected == 1 counts as chosen, and any other value maps to false. Example: selected
	 * flags 1, 0, 2 give {0:true, 1:false, 2:false}.
	 */
	private void initSelection(){
		selectedMap = new HashMap<Integer,Boolean>();
		for(int i=0;i<items.size();i++){
			if(items.get(i).selected == 1) {
				selectedMap.put(i, true);
			} else {
				selectedMap.put(i, false);
			}
		}
	}
	
	/**
	 * Null data leaves the list empty. selectedMap is rebuilt from the new items.
	 */
	public void setItems(List<CircleVoteInfo> data) {
		items.clear();
		if(data!=null){
			items.addAll(data);
		}
		initSelection();
		// notifyDataSetChanged makes the list call getView again for the new items.
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return items.size() > 0 ? items.size() : 0;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		VoteViewHolder viewHolder = null;
		// A new row is inflated and its three views are looked up once; recycled rows get them
		// back from the tag.
		if (convertView == null) {
			viewHolder = new VoteViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_circle_report_item, null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.txt_name);
			viewHolder.radioButton = (RadioButton) convertView
					.findViewById(R.id.item_rdo);
			viewHolder.progressBar = (ProgressHorizontal) convertView
					.findViewById(R.id.progBar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (VoteViewHolder) convertView.getTag();
		}
		
		viewHolder.nameView.setText(items.get(position).circleVote);
		if(items.get(position).voteDisable){
			viewHolder.progressBar.setVisibility(View.VISIBLE);
			viewHolder.progressBar.setProgress(items.get(position).votePercentage);
		} else {
			viewHolder.progressBar.setVisibility(View.GONE);
		}
		
		// The checked state comes from selectedMap rather than from the option, so changes written
		// to the map survive scrolling and recycling.
		viewHolder.radioButton.setChecked(selectedMap.get(position));
		return convertView;
		
	}

}
