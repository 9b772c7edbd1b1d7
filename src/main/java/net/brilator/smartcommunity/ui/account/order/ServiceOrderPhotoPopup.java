/*
 * Zoom popup for service-order photos; it displays each stored URL unchanged.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

class ServiceOrderPhotoPopup extends ZoomPopup {
    final ServiceOrderPhotoItemClickListener owner;

    ServiceOrderPhotoPopup(ServiceOrderPhotoItemClickListener serviceOrderPhotoItemClickListener, Context context, List list) {
        super(context, list);
        this.owner = serviceOrderPhotoItemClickListener;
    }

    @Override
    public String formatItem(String param) {
        // The items are already complete URLs, so no formatting is applied.
        return param;
    }

}
