/*
 * Fills each door row with its description and "密码:" followed by its password, and colours the
 * open-door area.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.DoorInfo;

public class DoorListAdapter extends com.a.a.i<DoorInfo> {

	public DoorListAdapter(Context context, List<DoorInfo> list) {
		super(context, R.layout.door_list_item, list);
	}

	@Override
	protected void a(com.a.a.b holder, DoorInfo doorInfo) {
		holder.a(R.id.txt_name, doorInfo.gate_desc);
		holder.a(R.id.txt_pwd, "密码:"+doorInfo.gate_pwd);
		View view = holder.a(R.id.lay_openDoors);
		// Yellow only when gate_exp is 1 and gate_flashcode is neither null, empty nor the literal
		// text "null"; failing any of these tests gives gray.
		if(doorInfo.gate_exp!=1||doorInfo.gate_flashcode==null
				||doorInfo.gate_flashcode.equals("")||doorInfo.gate_flashcode.equals("null")){
			view.setBackgroundResource(R.drawable.corner_round_gray);
		}else{
			view.setBackgroundResource(R.drawable.corner_round_yellow);
		}
	}
}
