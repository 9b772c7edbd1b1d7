/*
 * Opens VistorRecordDetailActivity for a tapped child row of the visitor-record list, passing the
 * adapter's child object, after com.baoyz.pg.a.a, under the extra key GuestParam.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;
import android.widget.ExpandableListView;

import com.brinelin.library.common.ActivityHelper;

/*-
 * 访客记录ItemClickListener
 *
 */
class VistorRecordClickListener implements ExpandableListView.OnChildClickListener {
	
	final MyVistorRecordListActivity activity;

	VistorRecordClickListener(MyVistorRecordListActivity a) {
		activity = a;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
			int childPosition, long id) {
		// Taps that arrive before the activity's adapter is set are ignored.
		if (activity.adapter != null) {
			ActivityHelper.startActivity(activity, VistorRecordDetailActivity.class, "GuestParam",
					com.baoyz.pg.a.a(activity.adapter.getChild(groupPosition, childPosition)));
		}
		// Returning false reports the click as not consumed.
		return false;
	}

}
