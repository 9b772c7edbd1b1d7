/*
 * Image list adapter for the notice details screen that hands the URL list to ImageUrlAdapter and
 * sizes each image view.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.brinelin.library.adapter.ImageUrlAdapter;

import java.util.List;

class NotifyDetailsImageAdapter extends ImageUrlAdapter {

    final NotifyDetailsActivity notifyDetailsActivity;
    final int imageHeight;

    NotifyDetailsImageAdapter(NotifyDetailsActivity notifyDetailsActivity, Context context, List mUrlList, int width) {
        super(context, mUrlList);
        this.notifyDetailsActivity = notifyDetailsActivity;
        this.imageHeight = width;
    }

    @Override
    public void applyLayoutParams(ImageView view) {
        // -1 is MATCH_PARENT, so each image fills the row width while its height is the width
        // passed in; for example, 480 gives rows 480 pixels tall.
        view.setLayoutParams(new AbsListView.LayoutParams(-1, imageHeight));
    }
}
