/*
 * Renders one row of the district picker, whose single list holds provinces, cities or areas
 * depending on the current level; each row's text comes from whichever of the three model types
 * the item is.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Context;
import android.widget.TextView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.AreaInfo;
import net.brilator.smartcommunity.model.CityInfo;
import net.brilator.smartcommunity.model.ProvinceInfo;

class AreaChoiceAdapter extends com.a.a.i<Object> {
    final ChoiceDistrictActivity activity;

    AreaChoiceAdapter(ChoiceDistrictActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void a(com.a.a.b helper, Object obj) {
        TextView name = (TextView) helper.a(android.R.id.text1);
        name.setBackgroundResource(R.drawable.gray_line_selector);
        // The instanceof chain lets one adapter serve all three picker levels; an item of any
        // other type gets the selector background but no text change.
        if (obj instanceof ProvinceInfo) {
            ProvinceInfo provinceInfo = (ProvinceInfo) obj;
            name.setText(provinceInfo.provincename);
        } else if (obj instanceof CityInfo) {
            CityInfo cityInfo = (CityInfo) obj;
            name.setText(cityInfo.cityname);
        } else if (obj instanceof AreaInfo) {
            AreaInfo districtInfo = (AreaInfo) obj;
            name.setText(districtInfo.districtname);
        }
    }
}
