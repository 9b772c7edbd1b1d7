/*
 * The override of a takes a SetCommInfo and hands its address, community, building, room and phone
 * to helper.a with their view ids. MyApplication.isFlagTwo() and applyState then decide which
 * sections and which status views show. One UpCommunityClickListener serves every row and finds
 * the item through the tag on txt_upInfo, passing it to onUpInfoClick.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a.a.b;
import com.a.a.g;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.model.SetCommInfo;

public class UpCommunityAdapter extends g<SetCommInfo> {

	private View.OnClickListener clickListener = new UpCommunityClickListener(
			this);

	public UpCommunityAdapter(Context context, List<SetCommInfo> items) {
		super(context, R.layout.activity_upcommunity_item, items);
	}

	@Override
	protected void a(b helper, SetCommInfo item, boolean itemChanged) {
		helper.a(R.id.txt_city, item.address);

		helper.a(R.id.txt_commName, item.commName);
		helper.a(R.id.txt_cell, item.buildingNo);
		helper.a(R.id.txt_houseNum, item.roomNo);
		helper.a(R.id.txt_phone, item.userTelephone);

		View upInfoText = helper.a(R.id.txt_upInfo);
		TextView stateText = (TextView) helper.a(R.id.txt_status);

		View roomLay = helper.a(R.id.lay_houseNum);
		View cellLay = helper.a(R.id.lay_cell);
		View phoneLay = helper.a(R.id.lay_phone);

		// In this mode the room, cell and phone sections are hidden. Only states other than 0 and
		// 2 show the upInfo view instead of the status text.
		if (MyApplication.isFlagTwo()) {
			roomLay.setVisibility(View.GONE);

			cellLay.setVisibility(View.GONE);
			phoneLay.setVisibility(View.GONE);

			if (item.applyState == 2 || item.applyState == 0) {
				upInfoText.setVisibility(View.GONE);
				stateText.setVisibility(View.VISIBLE);
				stateText.setText(item.applyStatus);
			} else {
				upInfoText.setVisibility(View.VISIBLE);
				stateText.setVisibility(View.GONE);
			}
		} else {
			// Outside that mode every section shows, and for any applyState the status text shows
			// applyStatus while upInfo stays hidden.
			roomLay.setVisibility(View.VISIBLE);

			cellLay.setVisibility(View.VISIBLE);
			phoneLay.setVisibility(View.VISIBLE);

			if (item.applyState == 2 || item.applyState == 0) {
				upInfoText.setVisibility(View.GONE);
				stateText.setVisibility(View.VISIBLE);
				stateText.setText(item.applyStatus);
			} else {
				upInfoText.setVisibility(View.GONE);
				stateText.setVisibility(View.VISIBLE);
				stateText.setText(item.applyStatus);
			}
		}

		// The listener reads the tag at click time, so setting the tag after the listener still
		// works.
		upInfoText.setOnClickListener(clickListener);
		upInfoText.setTag(item);
	}

	public void onUpInfoClick(SetCommInfo item) {

	}

}
