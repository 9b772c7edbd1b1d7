/*
 * ZoomPopup for the complaint's photos; formatItem returns each entry unchanged because the list
 * already holds full URLs.
 */
package net.brilator.smartcommunity.ui.complain;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

class ComplainPhotoViewer extends ZoomPopup {
    final ComplainPhotoClickListener listener;

    ComplainPhotoViewer(ComplainPhotoClickListener complainPhotoClickListener, Context context, List<String> list) {
        super(context, list);
        listener = complainPhotoClickListener;
    }

    @Override
    public String formatItem(String url) {
        return url;
    }
}
