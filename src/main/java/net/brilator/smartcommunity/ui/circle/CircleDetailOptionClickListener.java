/*
 * Opens a zoomable image viewer over the detail activity's picture URLs, starting at the tapped
 * item's position.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.widget.ZoomPopup;

class CircleDetailOptionClickListener implements AdapterView.OnItemClickListener {
    final CircleDetailActivity activity;
    CircleDetailOptionClickListener(CircleDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (activity.picUrls != null) {
            // A new ZoomPopup is built for each tap and stored on the activity; when picUrls is
            // null a tap does nothing.
            activity.zoomPopupWindow = new ZoomPopup(activity,
                    activity.picUrls);
            activity.zoomPopupWindow.setInitialPosition(position);
            activity.zoomPopupWindow.show(activity.getWindow().getDecorView());
        }
    }
}
