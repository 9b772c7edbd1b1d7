/*
 * Opens the zoom popup for the combined customer-and-reply photo gallery at the tapped position.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;

import com.brinelin.library.widget.AdapterItemClickListener;
import com.brinelin.library.widget.ItemAdapterView;

/**
 * 服务类订单商品图片的点击监听器
 */
class ServiceOrderReplyPhotoItemClickListener implements AdapterItemClickListener {
    final ServiceOrderDetailRequestCallback owner;

    ServiceOrderReplyPhotoItemClickListener(ServiceOrderDetailRequestCallback serviceOrderDetailRequestCallback) {
        this.owner = serviceOrderDetailRequestCallback;
    }

    @Override
    public void onItemClick(ItemAdapterView<?> parent, View view, int position, long id) {
        // photoLoader is the same activity field that the customer-photo listener uses, so
        // whichever listener creates it first is reused by both.
        if (owner.activity.photoLoader == null) {
            owner.activity.photoLoader = new ServiceOrderReplyPhotoPopup(this, owner.activity, owner.activity.photoUrls);
        }
        // Setting the position before show makes the popup open on the tapped image.
        owner.activity.photoLoader.setInitialPosition(position);
        owner.activity.photoLoader.show(owner.activity.getWindow().getDecorView());
    }
}
