/*
 * Handles taps on the order photo strip by showing a viewer over the activity window, starting at
 * the tapped photo.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;

import com.brinelin.library.widget.AdapterItemClickListener;
import com.brinelin.library.widget.ItemAdapterView;

class GoodsPhotoItemClickListener implements AdapterItemClickListener {

    final ShoppOrderDetailCallback callback;

    GoodsPhotoItemClickListener(ShoppOrderDetailCallback callbackt) {
        this.callback = callbackt;
    }

    @Override
    public void onItemClick(ItemAdapterView<?> parent, View view, int position, long id) {
        // The viewer is created on the first tap only and kept on the activity. Later taps reuse
        // it and only move its start index.
        if (callback.activity.loader == null) {
            callback.activity.loader = new TextItemAdapter(this, callback.activity, callback.activity.photoUrls);
        }
        callback.activity.loader.setInitialPosition(position);
        // The viewer is anchored on the window's decor view, so it covers the whole screen rather
        // than just the strip.
        callback.activity.loader.show(callback.activity.getWindow().getDecorView());
    }
}
