/*
 * When a photo in the complaint gallery is tapped, builds a new ComplainPhotoViewer over
 * activity.photoUrls, keeps it in previewDialog, starts it at the tapped index and shows it over
 * the window's decor view.
 */
package net.brilator.smartcommunity.ui.complain;

import android.view.View;

import com.brinelin.library.widget.AdapterItemClickListener;
import com.brinelin.library.widget.ItemAdapterView;

class ComplainPhotoClickListener implements AdapterItemClickListener {
    final ComplainDetailActivity activity;

    ComplainPhotoClickListener(ComplainDetailActivity complainDetailActivity) {
        activity = complainDetailActivity;
    }

    @Override
    public void onItemClick(ItemAdapterView<?> parent, View view,
                            int position, long id) {
        activity.previewDialog = new ComplainPhotoViewer(this, activity, activity.photoUrls);
        activity.previewDialog.setInitialPosition(position);
        activity.previewDialog.show(activity.getWindow().getDecorView());
    }
}
