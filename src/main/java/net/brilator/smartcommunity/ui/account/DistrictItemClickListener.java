/*
 * Drives the three-step district picker: a province tap loads its cities, a city tap loads its
 * areas, and an area tap returns the assembled choice to DeliveryAddActivity. The breadcrumb in
 * titleText grows at each level and becomes the "choiceAddress" text. The chosen names and ids are
 * kept in activity fields between taps.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.model.AreaInfo;
import net.brilator.smartcommunity.model.CityInfo;
import net.brilator.smartcommunity.model.ProvinceInfo;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceDistrictActivity activity;

    DistrictItemClickListener(ChoiceDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object info = activity.adapter.getItem(position);
        activity.titleText.setVisibility(View.VISIBLE);
        if (info instanceof ProvinceInfo) {
            ProvinceInfo provinceInfo = (ProvinceInfo) info;
            // activity.cityName receives the province name and activity.provinceName the province
            // id; they are sent back below as provinceName and provinceId.
            activity.cityName = provinceInfo.provincename;
            activity.provinceName = provinceInfo.provinceid;
            activity.titleText.setText(activity.cityName);
            activity.titleView.setText(R.string.delivery_choice_city);
            activity.loadDistricts(ApiUrls.cityListUrl, provinceInfo.provinceid, "", 2);
        } else if (info instanceof CityInfo) {
            CityInfo cityInfo = (CityInfo) info;
            // In the same way, districtId holds the city name and districtName the city id, and
            // they are returned as cityName and cityId.
            activity.districtId = cityInfo.cityname;
            activity.districtName = cityInfo.cityid;
            String currentText = activity.titleText.getText().toString();
            // The city name is appended with no separator, so province P and city C give a
            // breadcrumb of "PC".
            currentText += activity.districtId;

            activity.titleText.setText(currentText);
            activity.titleView.setText(R.string.delivery_choice_district);
            activity.loadDistricts(ApiUrls.districtListUrl, "", cityInfo.cityid, 3);
        } else if (info instanceof AreaInfo) {
            Intent intent = new Intent(activity, DeliveryAddActivity.class);
            // The area name is appended to the breadcrumb, so the extra holds the province, city
            // and area names joined together.
            intent.putExtra("choiceAddress", activity.titleText.getText() + ((AreaInfo) info).districtname);
            intent.putExtra("provinceName", activity.cityName);
            intent.putExtra("provinceId", activity.provinceName);
            intent.putExtra("cityName", activity.districtId);
            intent.putExtra("cityId", activity.districtName);
            intent.putExtra("areaName", ((AreaInfo) info).districtname);
            intent.putExtra("areaId", ((AreaInfo) info).districtid);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
