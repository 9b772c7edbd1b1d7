/*
 * Binds each complaint row with its formatted creation date, its type as the name and a reply
 * marker taken from its state.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ComplainInfo;
import com.brinelin.library.common.DateUtils;

public class ComplainAdapter extends com.a.a.g<ComplainInfo>{

	public ComplainAdapter(Context context, List<ComplainInfo> objects) {
		super(context, R.layout.complain_list_item, objects);
	}

	@Override
	protected void a(com.a.a.b holder, ComplainInfo item, boolean selected) {
		holder.a(R.id.txt_date, DateUtils.formatNow(item.create_date));
		holder.a(R.id.txt_name, item.type);
		TextView txtState = holder.a(R.id.txt_state);
		// Only state 1 shows the reply text; any other value clears it so a recycled row does not
		// keep an earlier marker.
		if(item.state==1){
			txtState.setText(R.string.complain_reply_true);
		} else {
			txtState.setText("");
		}
	}

}
