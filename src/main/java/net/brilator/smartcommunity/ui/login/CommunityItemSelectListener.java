/*
 * Handles a tap on a community: it records the id and name on the activity, then either returns
 * them to the caller or, when no city name is set, opens a popup below the row to choose how to
 * bind. The popup's three views share the activity's itemClickListener, and the popup is kept on
 * the activity, where CommunityStyleClickListener and CommunityDialogCallback dismiss it.
 */
package net.brilator.smartcommunity.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ChooseCommunityInfo;

class CommunityItemSelectListener implements AdapterView.OnItemClickListener {

	final ChooseCommunityActivity activity;

	CommunityItemSelectListener(ChooseCommunityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChooseCommunityInfo info = (ChooseCommunityInfo) activity.communityList.getItemAtPosition(position);

		if (info != null && !info.equals("")) {
			activity.communityId = info.commId;
			activity.communityName = info.commName;
			// A null or empty city name takes the popup path; a non-empty one returns result 1001
			// with "commName" and "commId" at once.
			if (activity.cityName == null || activity.cityName.equals("")) {
				View subView = LayoutInflater.from(activity).inflate(R.layout.activity_community_style, null);
				activity.subtitleView = (TextView) subView.findViewById(R.id.txt_commOwner);
				activity.infoView = (TextView) subView.findViewById(R.id.txt_commCasualUser);
				activity.arrowView = (ImageView) subView.findViewById(R.id.img_del);
				activity.subtitleView.setOnClickListener(activity.itemClickListener);
				activity.infoView.setOnClickListener(activity.itemClickListener);
				activity.arrowView.setOnClickListener(activity.itemClickListener);
				// Each tap builds a fresh view and popup and replaces the stored one.
				activity.popupWindow = ActivityHelper.createPopupWindow(subView);
				activity.popupWindow.showAsDropDown(view);
			}else{
				activity.setResult(1001, activity.getIntent().putExtra("commName", activity.communityName).putExtra("commId", activity.communityId));
				activity.finish();
			} 
		}
	}
}
