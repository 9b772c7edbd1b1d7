/*
 * Notice list adapter for PropertyFragment. An image tap opens that notice's picture in a zoom
 * popup, using the fragment's mUrlList as a one-entry source.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

import net.brilator.smartcommunity.adapter.PropertyNotifyAdapter;
import net.brilator.smartcommunity.model.PropertyNotify;

class PropertyNotifyImageAdapter extends PropertyNotifyAdapter {

    final PropertyFragment propertyFragment;

    PropertyNotifyImageAdapter(PropertyFragment propertyFragment, Context context, List propertyNotifys) {
        super(context, propertyNotifys);
        this.propertyFragment = propertyFragment;
    }

    @Override
    public void onImageClick(PropertyNotify property) {
        if (propertyFragment.mUrlList != null) {
            // The shared list is emptied first so it holds only this notice's image. With a null
            // or empty msgImage it stays empty and nothing opens.
            propertyFragment.mUrlList.clear();
        }
        if (property.msgImage != null && !property.msgImage.equals("")) {
            propertyFragment.mUrlList.add(property.msgImage);
            if (propertyFragment.mUrlList != null) {
                // A new popup is built on each tap and starts at index 0, the only entry.
                propertyFragment.mZoomPopupWindow = new ZoomPopup(propertyFragment.mActivity, propertyFragment.mUrlList);
                propertyFragment.mZoomPopupWindow.setInitialPosition(0);
                propertyFragment.mZoomPopupWindow.show(propertyFragment.mActivity.getWindow().getDecorView());
            }
        }
    }
}
