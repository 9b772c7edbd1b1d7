/*
 * Shows CircleEventInfo comments with the activity_circlecomment_item layout, passing each item's
 * user name, comment time and content with their view ids, and showing the user icon in the
 * img_userUrl view.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brinelin.library.common.ImageDisplayer;
import com.brinelin.library.common.ImageLoaderManager;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.CircleEventInfo;

/**
 * 评论表
 *
 */
public class CircleCommentAdapter extends com.a.a.i<CircleEventInfo> {
	private ImageLoaderManager imageLoader;

	public CircleCommentAdapter(Context context, List<CircleEventInfo> items) {
		super(context, R.layout.activity_circlecomment_item, items);
	}

	@Override
	protected void a(com.a.a.b viewHolder, CircleEventInfo item) {
		viewHolder.a(R.id.txt_userName, item.userName);
		viewHolder.a(R.id.txt_date, item.comTime);
		viewHolder.a(R.id.txt_content, item.comContent);
		ImageView headerImage = (ImageView) viewHolder.a(R.id.img_userUrl);
		// The loader is fetched on every row, built with the circle_default_header drawable.
		imageLoader = ImageLoaderManager.getInstance(R.drawable.circle_default_header);
		imageLoader.display(item.userIcon, headerImage, new ImageDisplayer(3000, 0));
	}
}
