/*
 * Popup that pages through a list of image paths in a PicGallery, built once in the constructor.
 * The gallery gets a ZoomAdapter, a gesture detector for double-tap zoom, a click listener that
 * closes the popup, and a selection listener. That listener reads pageIndicator, imagePaths and
 * context to show the position. show and showAtPosition select the start image, then display the
 * window with showAtLocation on the anchor.
 */
package com.brinelin.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelin.library.LayoutIds;
import com.brinelin.library.StyleIds;
import com.brinelin.library.ViewIds;
import com.brinelin.library.adapter.ImagePagerAdapter;

import java.util.List;

@SuppressLint("InflateParams")
public class ZoomPopup implements View.OnClickListener, View.OnKeyListener {
    /**
     * 图片浏览组件
     */
    PicGallery gallery;
    /**
     * 显示当前位置/图片总数的TextView
     */
    TextView pageIndicator;
    List<String> imagePaths;
    Context context;
    private PopupWindow popupWindow;
    private ImagePagerAdapter adapter;
    private int initialPosition;

    /**
     * Builds nothing: no view or window is created, so show and showAtPosition return at once.
     */
    public ZoomPopup() {
    }

    public ZoomPopup(Context context, List<String> paths) {
        this(context, paths, 0);
    }

    public ZoomPopup(Context context, List<String> paths, int index) {
        this.context = context;
        this.imagePaths = paths;
        this.initialPosition = index;

        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(LayoutIds.popup_zoom, null);
        this.popupWindow = new PopupWindow(contentView, -1, -1);
        this.popupWindow.setAnimationStyle(StyleIds.animPopupWindow);
        this.popupWindow.setOutsideTouchable(true);
        // A background drawable with outside touch enabled lets a touch outside close the window,
        // and focusable lets the window receive keys.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setFocusable(true);

        // The indicator is created in code rather than inflated; the selection listener passes it
        // to ActivityHelper.showToast.
        this.pageIndicator = new TextView(this.context);
        this.pageIndicator.setTextColor(-1);
        this.gallery = (PicGallery) contentView.findViewById(ViewIds.pic_gallery);
        this.gallery.setVerticalFadingEdgeEnabled(false);
        this.gallery.setHorizontalFadingEdgeEnabled(false);
        this.gallery.setDetector(new GestureDetector(
                this.context, new ZoomGestureListener(this)));
        this.gallery
                .setOnItemClickListener(new ZoomPopupItemClickListener(this));
        this.gallery
                .setOnItemSelectedListener(new ZoomPopupItemSelectedListener(
                        this));
        this.adapter = new ZoomAdapter(this, this.context,
                this.imagePaths);
        this.gallery.setAdapter(this.adapter);
        // Selects the starting image once the adapter is set.
        this.gallery.setSelection(this.initialPosition);
    }


    /**
     * 格式化图片地址
     */
    public String formatItem(String item) {
        // Returns the path unchanged; a subclass can override this to change what ZoomAdapter
        // loads.
        return item;
    }

    public void dismiss() {
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    public void setInitialPosition(int position) {
        // Read by the next show call; it does not move the gallery by itself.
        this.initialPosition = position;
    }

    /**
     * 显示
     *
     * @param anchor 显示控件
     */
    public void show(View anchor) {
        if (this.popupWindow == null) {
            return;
        }

        // Reselects the stored position on every show, so a gallery scrolled during the last
        // showing starts from there again.
        if ((this.gallery != null) && (this.gallery.getAdapter() != null)) {
            this.gallery.setSelection(this.initialPosition);
        }

        this.popupWindow.showAtLocation(anchor, 17, 0, 0);
    }

    /**
     * 指定位置显示大图浏览
     */
    public void showAtPosition(View anchor, int pos) {
        if (this.popupWindow == null) {
            return;
        }

        // Stores pos as well, so a later show opens at the same image.
        this.setInitialPosition(pos);
        if ((this.gallery != null) && (this.gallery.getAdapter() != null)) {
            this.gallery.setSelection(pos);
        }

        this.popupWindow.showAtLocation(anchor, 17, 0, 0);
    }

    @Override
	public void onClick(View view) {
        // Any click routed to this object closes the popup.
        dismiss();
    }

    @Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key code 4 with action 0 closes the popup if it is showing and is consumed either way;
        // every other key passes through.
        if ((keyCode == 4) && (event.getAction() == 0)) {
            if ((this.popupWindow != null) && (this.popupWindow.isShowing())) {
                dismiss();
            }

            return true;
        }

        return false;
    }
}
