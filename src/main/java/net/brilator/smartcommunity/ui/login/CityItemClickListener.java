/*
 * Returns the tapped hot-city name to the caller and closes the city picker.
 */
package net.brilator.smartcommunity.ui.login;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChooseCityActivity activity;

	CityItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String cityname = (String)activity.cityGrid.getItemAtPosition(position);
		// Result code 10010 with the name under "code_city"; the community-row listener uses the
		// same code and key, so the caller reads both the same way.
		activity.setResult(10010, activity.getIntent().putExtra("code_city", cityname));
		activity.finish();
	}
}
