/*
 * Send button handler for the report view. It sends the report for its row's noticeNo with the
 * fragment's selected content, or shows a toast when nothing is selected.
 */
package net.brilator.smartcommunity.ui.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import net.brilator.smartcommunity.model.CircleEventInfo;

class ReportSendClickListener implements View.OnClickListener
{
	final CircleMineAdapter adapter;
	/**
	 * The row is captured when the report view is built, so the send always targets that item even
	 * if the fragment's noticeNo changes later.
	 */
	final CircleEventInfo eventInfo;
	
	ReportSendClickListener(CircleMineAdapter adapter, CircleEventInfo eventInfo) {
		this.adapter = adapter;
		this.eventInfo = eventInfo;
	}
	
	@Override
	public void onClick(View v)
	{
		if (TextUtils.isEmpty(adapter.fragment.reprotContent))
		{
			Toast.makeText(adapter.fragment.activity, "您还没有勾选任何内容", Toast.LENGTH_SHORT).show();
		}
		else
		{
			adapter.fragment.sendReport(eventInfo.noticeNo, adapter.fragment.reprotContent);
		}
	}
}
