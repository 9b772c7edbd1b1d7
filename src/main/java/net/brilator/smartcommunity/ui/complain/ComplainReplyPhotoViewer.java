/*
 * ZoomPopup for the reply's photos; formatItem passes each entry through unchanged because the
 * list already holds full URLs.
 */
package net.brilator.smartcommunity.ui.complain;

import android.content.Context;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

class ComplainReplyPhotoViewer extends ZoomPopup {
    final ComplainReplyPhotoClickListener listener;

    ComplainReplyPhotoViewer(ComplainReplyPhotoClickListener complainReplyPhotoClickListener, Context context, List<String> list) {
        super(context, list);
        listener = complainReplyPhotoClickListener;
    }

    @Override
    public String formatItem(String url) {
        return url;
    }
}
