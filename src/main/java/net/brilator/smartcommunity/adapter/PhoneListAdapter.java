/*
 * Binds family members, each a HashMap read by its "homeName" and "homePhone" keys, to the
 * activity_choosephone_item layout, passing both values with their view ids and ignoring
 * isSelected.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import net.brilator.smartcommunity.R;

/**
* @Description: 家庭成员列表
*/
public class PhoneListAdapter extends com.a.a.g<HashMap<String, String>> {

	public PhoneListAdapter(Context context, List<HashMap<String, String>> items) {
		super(context, R.layout.activity_choosephone_item, items);
	}

	@Override
	protected void a(com.a.a.b viewHolder, HashMap<String, String> item, boolean isSelected) {
		viewHolder.a(R.id.txt_homeName, item.get("homeName"));
		viewHolder.a(R.id.txt_homePhone, item.get("homePhone"));
	}
}
