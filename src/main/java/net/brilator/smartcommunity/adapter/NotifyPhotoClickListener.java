/*
 * Opens NotifyDetailsActivity for the NotifyInfo tagged on a tapped notification row. The intent
 * is started from the activity AppManager reports as current. The item is passed under the
 * "notifyParam" extra as the value returned by com.baoyz.pg.a.a.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import net.brilator.smartcommunity.model.NotifyInfo;
import net.brilator.smartcommunity.ui.index.NotifyDetailsActivity;
import com.brinelin.library.control.AppManager;

class NotifyPhotoClickListener implements OnClickListener {

	final NotifyInfoAdapter adapter;
	final ImageView photoView;

	NotifyPhotoClickListener(NotifyInfoAdapter adapter, ImageView image_right) {
		this.adapter = adapter;
		this.photoView = image_right;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null && v.getTag() instanceof NotifyInfo) {
			// The listener only acts while the arrow is visible. NotifyInfoAdapter shows the arrow
			// for type 2 rows that have a photo URL.
			if (photoView.getVisibility() == View.VISIBLE) {
				Intent intent = new Intent(AppManager.getInstance().currentActivity(),
						NotifyDetailsActivity.class);
				intent.putExtra("notifyParam", com.baoyz.pg.a.a((NotifyInfo) v.getTag()));
				AppManager.getInstance().currentActivity().startActivity(intent);
			}
		}
	}
}
