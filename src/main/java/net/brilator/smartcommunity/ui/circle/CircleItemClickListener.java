/*
 * Opens the screen for a tapped item in CircleMineFragment's list. Vote items (circleType 2) go to
 * CircleVoteActivity with their noticeNo and voteType. Other items go to CircleDetailActivity with
 * their noticeNo. Items whose typeCode is "WYTZ" do nothing.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;

import java.io.Serializable;

import net.brilator.smartcommunity.model.CircleEventInfo;

class CircleItemClickListener implements AdapterView.OnItemClickListener
{
	final CircleMineFragment fragment;
	
	CircleItemClickListener(CircleMineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		final CircleEventInfo circleEventInfo = (CircleEventInfo) fragment.lv.getItemAtPosition(position);
		// Calling equals on typeCode means a null typeCode throws here.
		if (circleEventInfo.typeCode.equals("WYTZ")) {
			return;
		}
		
		if (circleEventInfo.circleType == 2) {
			// The key array is built on the first vote tap and kept in the fragment, so later taps
			// reuse it.
			if (fragment.mKeys == null) {
				fragment.mKeys = new String[]{"noticeNo", "voteType"};
			} 
			ActivityHelper.startActivity(fragment.activity, CircleVoteActivity.class, fragment.mKeys,
					new Serializable[]{circleEventInfo.noticeNo, circleEventInfo.voteType});
		} else {
			ActivityHelper.startActivity(fragment.activity, CircleDetailActivity.class, "noticeNo", circleEventInfo.noticeNo);
		}
	}
}
