/*
 * Lists ChooseCommunityInfo entries grouped under section letters. Each row shows the community
 * name, or the city name when commId is null or empty. A row shows its letter header and start
 * marker only when its tag differs from the previous row's tag. The adapter keeps the caller's
 * list without copying it, so clear() empties that same list and notifies no observers.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ChooseCommunityInfo;

/**
 * 设置所在小区
 * 
 */
public class CommunityAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ChooseCommunityInfo> communities;

	public CommunityAdapter(Context context, ArrayList<ChooseCommunityInfo> communities) {
		this.context = context;
		this.communities = communities;
	}

	public void clear() {
		communities.clear();
	}

	@Override
	public int getCount() {
		return communities.size();
	}

	@Override
	public Object getItem(int i) {
		return communities.get(i);
	}

	@Override
	public long getItemId(int itemid) {
		return itemid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommunityViewHolder viewHolder = null;
		ChooseCommunityInfo communityInfo = communities.get(position);

		// A holder is built once per inflated row and kept in the row's tag, so its three views
		// are looked up only once.
		if (convertView == null) {
			viewHolder = new CommunityViewHolder(this);
			// Inflating without a parent means the row root's layout parameters from XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_choose_city_item, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_modelName);
			viewHolder.letterText = (TextView) convertView.findViewById(R.id.alpha);
			viewHolder.startText = (TextView) convertView.findViewById(R.id.txt_start);
			View endView = convertView.findViewById(R.id.txt_end);
			// The end marker is made visible once, when the row is created.
			endView.setVisibility(View.VISIBLE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommunityViewHolder) convertView.getTag();
		}
		if (communityInfo.commId != null && !communityInfo.commId.equals("")) {
			viewHolder.nameText.setText(communityInfo.commName);
		} else {
			if (communityInfo.cityname != null) {
				viewHolder.nameText.setText(communityInfo.cityname);
			}
		}
		String currentStr = communities.get(position).tag;
		// The first row is compared with " ", so it gets a header unless its own tag is " ". For
		// example, tags A, A, B show headers at rows 0 and 2.
		String previewStr = (position - 1 >= 0) ? communities.get(position - 1).tag : " ";
		if (!previewStr.equals(currentStr)) {
			viewHolder.letterText.setVisibility(View.VISIBLE);
			viewHolder.letterText.setText(currentStr);
			viewHolder.startText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.letterText.setVisibility(View.GONE);
			viewHolder.startText.setVisibility(View.GONE);
		}
		return convertView;
	}

}
