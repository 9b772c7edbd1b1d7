/*
 * Dispatches taps from circle event rows to the owning CircleEventAdapter. The view id picks which
 * handler runs (praise, collect, report or notice image), and the CircleEventInfo in the view's
 * tag is passed to it.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.CircleEventInfo;

/**
 * CircleEvent Action Listener
 *
 */
class EventActionListener implements View.OnClickListener {
	
	final CircleEventAdapter owner;
	
	EventActionListener(CircleEventAdapter parent){
		this.owner = parent;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_praise :
			// A tap on a view without a CircleEventInfo tag, or whose id is not listed, does
			// nothing.
			if(view.getTag() != null && view.getTag() instanceof CircleEventInfo){
				owner.onPraise((CircleEventInfo) view.getTag());
			}
			break;
		case R.id.txt_collect :
			if(view.getTag() != null && view.getTag() instanceof CircleEventInfo){
				owner.onCollect((CircleEventInfo) view.getTag());
			}
			break;
		case R.id.txt_report :
			if(view.getTag() != null && view.getTag() instanceof CircleEventInfo){
				owner.onReport((CircleEventInfo) view.getTag());
			}
			break;
		case R.id.img_noticeUrl :
			if(view.getTag() != null && view.getTag() instanceof CircleEventInfo){
				owner.onNoticeClick((CircleEventInfo) view.getTag());
			}
			break;
		}
	}
	
}
