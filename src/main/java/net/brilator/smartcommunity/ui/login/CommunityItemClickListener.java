/*
 * Returns the city name of the tapped community row to the caller and closes the picker.
 */
package net.brilator.smartcommunity.ui.login;

import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.ChooseCommunityInfo;

class CommunityItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChooseCityActivity activity;

	CommunityItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChooseCommunityInfo city = (ChooseCommunityInfo) activity.cityListView.getItemAtPosition(position);
		// Same result code 10010 and "code_city" key as the hot-city grid listener, so the caller
		// handles both alike.
		activity.setResult(10010, activity.getIntent().putExtra("code_city", city.cityname));
		activity.finish();
	}
}
