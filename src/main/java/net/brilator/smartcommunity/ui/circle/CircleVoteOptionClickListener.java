/*
 * Opens a zoomable image viewer over the vote activity's image URLs, starting at the tapped
 * position.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.widget.ZoomPopup;

class CircleVoteOptionClickListener implements AdapterView.OnItemClickListener {
    final CircleVoteActivity activity;
    CircleVoteOptionClickListener(CircleVoteActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (activity.imageUrls != null) {
            // Each tap builds a fresh ZoomPopup stored on the activity; when imageUrls is null the
            // tap is ignored.
            activity.zoomPopup = new ZoomPopup(activity,
                    activity.imageUrls);
            activity.zoomPopup.setInitialPosition(position);
            activity.zoomPopup.show(activity.getWindow().getDecorView());
        }
    }
}
