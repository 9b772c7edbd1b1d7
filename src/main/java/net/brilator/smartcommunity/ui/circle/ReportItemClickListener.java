/*
 * Single-choice handler for the report option list. It marks only the tapped row as checked in the
 * report adapter and records that row's "name" entry as the fragment's report content.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;
import android.widget.AdapterView;

class ReportItemClickListener implements AdapterView.OnItemClickListener
{
	final CircleMineAdapter adapter;
	
	ReportItemClickListener(CircleMineAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Rewrites every index from 0 to the option count, so a previously checked row is cleared.
		for (int i = 0; i < adapter.fragment.hashMaps.size(); i++) {
			if (position == i) {
				adapter.fragment.reportAdapter.checkedStates.put(i, true);
			} else {
				adapter.fragment.reportAdapter.checkedStates.put(i, false);
			}
		}
		adapter.fragment.reportAdapter.notifyDataSetChanged();
		
		adapter.fragment.reprotContent = adapter.fragment.hashMaps.get(position).get("name");
	}
}
