/*
 * Photo grid adapter for FoundEventActivity that keeps the activity's photos list in step with the
 * grid when a photo is deleted.
 */
package net.brilator.smartcommunity.ui.circle;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.brilator.smartcommunity.adapter.PhotoGridAdapter;

class FoundEventImageAdapter extends PhotoGridAdapter {
    final FoundEventActivity activity;

    FoundEventImageAdapter(FoundEventActivity activity, Context context, List<String> imagePaths) {
        super(context, imagePaths);
        this.activity = activity;
    }

    @Override
    public void onPhotoDelete(String photoPath, int position) {
        // photos and the adapter are kept in step: the same entry is removed from both.
        activity.photos.remove(position);
        activity.photoAdapter.removeItem(position);
        // Below nine photos the add-photo image is shown again, so deleting one of 9 leaves 8 and
        // restores it; at 0 photos the hint is shown too.
        if (activity.photos.size() < 9) {
            activity.photoImageView.setVisibility(View.VISIBLE);
            if (activity.photos.size() == 0) {
                activity.photoHint.setVisibility(View.VISIBLE);
            }
        }
    }
}
