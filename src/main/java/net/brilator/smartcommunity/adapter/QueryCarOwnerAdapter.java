/*
 * Fills each car owner row with the user's name, telephone and ownerFlag text as given. The
 * selected flag passed to the bind is not used.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.QueryCarOwnerInfo;
import com.a.a.b;
import com.a.a.g;

public class QueryCarOwnerAdapter extends g<QueryCarOwnerInfo> {

	public QueryCarOwnerAdapter(Context context, List<QueryCarOwnerInfo> items) {
		super(context, R.layout.activity_querycarowner_item, items);
	}

	@Override
	protected void a(b holder, QueryCarOwnerInfo item, boolean isSelected) {
		holder.a(R.id.txt_name, item.userName);
		holder.a(R.id.txt_phone, item.userTelephone);
		holder.a(R.id.txt_carType, item.ownerFlag);
	}

}
