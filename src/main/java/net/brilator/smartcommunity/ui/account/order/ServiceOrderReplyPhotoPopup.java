/*
 * Zoom popup for the combined photo list; it displays each stored URL unchanged.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

class ServiceOrderReplyPhotoPopup extends ZoomPopup {
    final ServiceOrderReplyPhotoItemClickListener owner;

    ServiceOrderReplyPhotoPopup(ServiceOrderReplyPhotoItemClickListener serviceOrderReplyPhotoItemClickListener, Context context, List list) {
        super(context, list);
        this.owner = serviceOrderReplyPhotoItemClickListener;
    }

    @Override
    public String formatItem(String param) {
        // The items are already complete URLs, so they are passed through unchanged.
        return param;
    }

}
