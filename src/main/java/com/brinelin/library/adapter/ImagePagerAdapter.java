/*
 * Shows a list of image URLs as full-size zoomable images, one per adapter position. getView
 * reuses or creates a ZoomImageView and passes the URL through resolveUrl. It then asks the shared
 * ImageLoaderManager to load the image, attaching a MatrixImageLoadListener that changes the
 * view's scale type once the bitmap arrives.
 */
package com.brinelin.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.widget.ImageLayoutParams;
import com.brinelin.library.widget.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;
    private ImageLoaderManager imageLoader;

    /**
     * Constructor
     *
     * @param context   Context
     * @param urls      图片Url列表，需要完整路径
     *
     */
    public ImagePagerAdapter(Context context, List<String> urls) {
        initData(context, urls);
    }

    /**
     * 初始化参数
     */
    private void initData(Context context, List<String> urls) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 and getView is never
        // asked for a position.
        this.urls = urls != null ? urls : new ArrayList<String>();
        imageLoader = ImageLoaderManager.getInstance();
    }

    /**
     * Returns the URL unchanged; getView sends every URL through here, so a subclass can override
     * it to rewrite addresses before loading.
     */
    public String resolveUrl(String url){
        return url;
    }

    @Override
    public int getCount() {
        return urls != null ? urls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return urls != null ? urls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZoomImageView imageView;
        if (convertView == null) {
            imageView = new ZoomImageView(context);
            imageView.setLayoutParams(new ImageLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER shows the placeholder at its own size while loading; MatrixImageLoadListener
            // switches to MATRIX once the bitmap has loaded.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            convertView = imageView;
        } else {
            imageView = (ZoomImageView) convertView;
        }

        imageLoader.display(resolveUrl(urls.get(position)), imageView, new MatrixImageLoadListener(this));

        return convertView;
    }

}
