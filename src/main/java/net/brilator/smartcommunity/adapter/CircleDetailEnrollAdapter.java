/*
 * Binds each enrolled-user row of the circle detail list from a CircleEnrollInfo. The base class
 * gets the row layout and the list. Each bind passes the user name to the holder under the name
 * view id and loads the user icon into the avatar image view.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.CircleEnrollInfo;
import com.brinelin.library.common.ImageDisplayer;
import com.brinelin.library.common.ImageLoaderManager;

public class CircleDetailEnrollAdapter extends com.a.a.i<CircleEnrollInfo>{
	private ImageLoaderManager imageLoader;
	public CircleDetailEnrollAdapter(Context context, List<CircleEnrollInfo> objects) {
		super(context, R.layout.activity_circledetail_item, objects);
	}

	@Override
	protected void a(com.a.a.b holder, CircleEnrollInfo item) {
		holder.a(R.id.txt_userName, item.userName);
//        Circle Avatar Image
        
        ImageView imgUserUrl = holder.a(R.id.img_userUrl);
        // A manager is fetched with the circle default header drawable on every bind, and the
        // field keeps only the latest one.
        imageLoader =  ImageLoaderManager.getInstance(R.drawable.circle_default_header);
        imageLoader.display(item.userIcon, imgUserUrl, new ImageDisplayer(3000, 0));
	}
}
