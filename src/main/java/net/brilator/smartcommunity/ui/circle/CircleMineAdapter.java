/*
 * Adapter for CircleMineFragment's list that turns report, collect and praise actions on a row
 * into fragment calls. It writes the fragment's shared fields, such as noticeNo, collectionFlag
 * and the report views, before calling the request methods that read them.
 */
package net.brilator.smartcommunity.ui.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CircleEventAdapter;
import net.brilator.smartcommunity.model.CircleEventInfo;

/**
 * 我的--Adapter
 * 
 */
class CircleMineAdapter extends CircleEventAdapter
{
	final CircleMineFragment fragment;
	
	CircleMineAdapter(CircleMineFragment fragment, Context context, List list) {
		super(context, list);
		this.fragment = fragment;
	}
	
	@Override
	public void onReport(CircleEventInfo mEventInfo)
	{
		// Requests the report options first, then inflates a new report view on every call. The
		// item and send listeners read and write the fragment's reprotContent, so the chosen
		// option carries over to the send.
		fragment.getReport();
		fragment.viewReport = LayoutInflater.from(fragment.activity)
								.inflate(R.layout.activity_circle_report, null);
		fragment.lvListView = (ListView) fragment.viewReport.findViewById(R.id.lvListView);
		
		TextView btnSend = (TextView) fragment.viewReport.findViewById(R.id.btn_send);
		fragment.lvListView.setOnItemClickListener(new ReportItemClickListener(this));
		
		btnSend.setOnClickListener(new ReportSendClickListener(this, mEventInfo));
	}
	
	@Override
	public void onCollect(CircleEventInfo mEventInfo)
	{
		// confirmCollect reads collectionFlag from the fragment, so it must be set before that
		// call.
		fragment.collectionFlag = mEventInfo.collectionFlag;
		fragment.noticeNo = mEventInfo.noticeNo;
		fragment.confirmCollect(mEventInfo.noticeNo);
	}
	
	@Override
	public void onPraise(CircleEventInfo mEventInfo)
	{
		final int likeFlag = mEventInfo.likeFlag;
		
		// Only a likeFlag of 0 sends a praise request. Any other value shows a toast saying the
		// item was already liked, so nothing is sent twice.
		if (likeFlag == 0) {
			fragment.noticeNo = mEventInfo.noticeNo;
			fragment.confirmPraise(mEventInfo.noticeNo);
		} else if (likeFlag != 0) {
			Toast.makeText(fragment.activity, "您已点过赞不能重复点击", Toast.LENGTH_SHORT).show();
		}
	}
}
