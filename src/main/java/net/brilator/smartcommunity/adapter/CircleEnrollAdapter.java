/*
 * Shows enrolment entries with the activity_circledetail_item layout: it fills the user name and
 * enrolment time into their TextViews, makes the date view visible, and displays the user icon in
 * img_userUrl through ImageLoaderManager.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.common.ImageDisplayer;
import com.brinelin.library.common.ImageLoaderManager;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.CircleEnrollInfo;

/**
 * 报名详情列表
 *
 */
public class CircleEnrollAdapter extends com.a.a.i<CircleEnrollInfo> {
	private Resources resources;
	private ImageLoaderManager imageLoader;

	public CircleEnrollAdapter(Context context, List<CircleEnrollInfo> items) {
		super(context, R.layout.activity_circledetail_item, items);
		resources = context.getResources();
		// The loader fetched here with the circle_default_header drawable is replaced on each bind
		// by a call with the same drawable.
		imageLoader = ImageLoaderManager.getInstance(R.drawable.circle_default_header);
	}

	@Override
	protected void a(com.a.a.b viewHolder, CircleEnrollInfo item) {
		TextView nameText = (TextView) viewHolder.a(R.id.txt_userName);
		TextView timeText = (TextView) viewHolder.a(R.id.txt_date);
		// Made visible on every bind, so the date shows whatever state a recycled row was in.
		timeText.setVisibility(View.VISIBLE);
		timeText.setText(item.enrollTime);
		nameText.setText(item.userName);
		ImageView headerImage = (ImageView) viewHolder.a(R.id.img_userUrl);
		imageLoader = ImageLoaderManager.getInstance(R.drawable.circle_default_header);
		// Differs from the comment list's displayer only in its second argument.
		imageLoader.display(item.userIcon, headerImage, new ImageDisplayer(3000, 51));
	}

}
