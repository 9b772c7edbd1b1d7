/*
 * Opens a zoomable viewer over the tapped image in a notice's image list.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

class NotifyDetailsItemClickListener implements AdapterView.OnItemClickListener {

    final NotifyDetailsActivity notifyDetailsActivity;
    final List notifyList;

    NotifyDetailsItemClickListener(NotifyDetailsActivity notifyDetailsActivity, List notifyList) {
        this.notifyDetailsActivity = notifyDetailsActivity;
        this.notifyList = notifyList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is created on the first tap and stored on the activity, so later taps reuse it
        // with the list it was first given.
        if (notifyDetailsActivity.zoomPopupWindow == null) {
            notifyDetailsActivity.zoomPopupWindow = new ZoomPopup(notifyDetailsActivity, notifyList);
        }
        // The popup is anchored to the decor view and opened at the tapped index; position 2 shows
        // the third image.
        notifyDetailsActivity.zoomPopupWindow.showAtPosition(notifyDetailsActivity.getWindow().getDecorView(),
                position);
    }
}
