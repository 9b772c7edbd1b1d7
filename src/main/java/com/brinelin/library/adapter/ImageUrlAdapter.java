/*
 * Adapts a list of URL strings to ImageView rows: getView reuses or creates an ImageView, passes
 * the URL through toDisplayUrl and hands it to the shared ImageLoaderManager instance for display.
 */
package com.brinelin.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.widget.ImageLayoutParams;

import java.util.List;

public class ImageUrlAdapter extends BaseAdapter {
    /**
     * Created on first use, then shared by every ImageView this adapter creates.
     */
    private ImageLayoutParams layoutParams;
    private Context context;
    private List<String> urls;
    private ImageLoaderManager imageLoader;

    public ImageUrlAdapter(Context context, List<String> urls) {
        initialize(context, urls);
    }

    private void initialize(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        imageLoader = ImageLoaderManager.getInstance();
    }

    /**
     * Returns the URL unchanged; a subclass can override it to rewrite each URL before display.
     */
    public String toDisplayUrl(String url) {
        return url;
    }

    public void applyLayoutParams(ImageView view) {
        if (layoutParams == null) {
            layoutParams = new ImageLayoutParams(-1, -1);
        }
        view.setLayoutParams(layoutParams);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        // Only a new view gets the CENTER scale type and layout params; a recycled view keeps them
        // and is cast to ImageView.
        if (convertView == null) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            applyLayoutParams(iv);
            convertView = iv;
        } else {
            iv = (ImageView) convertView;
        }

        String url = toDisplayUrl(urls.get(position));
        imageLoader.display(url, iv);
        return convertView;
    }

}
