package com.brinelin.library.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brinelin.library.DrawableRes;
import com.brinelin.library.control.AppManager;
import com.brinelin.library.control.Constants;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderManager {
    private Activity activity = AppManager.getInstance().currentActivity();
    private ImageLoader imageLoaderCore;
    private DisplayImageOptions displayOptions;
    private DisplayImageOptions.Builder loader;

    ImageLoaderManager() {
        imageLoaderCore = ImageLoader.getInstance();
        initLoader(activity);
        com.nostra13.universalimageloader.b.e.b(Constants.isDebug);
        com.nostra13.universalimageloader.b.e.a(false);
        LogUtils.i("init Universal Success");
    }

    public static ImageLoaderManager getInstance() {
        return ImageLoaderHolder.instance.setSize(0, 0);
    }

    public static ImageLoaderManager getInstance(int maxWH) {
        return ImageLoaderHolder.instance.setSize(maxWH, maxWH);
    }

    @SuppressWarnings("deprecation")
    private void initLoader(Context context) {
        loader = new DisplayImageOptions.Builder()
                .a(true)
                .d(true)
                .a(DrawableRes.ic_picture_loading)
                .b(DrawableRes.ic_picture_loading)
                .c(DrawableRes.ic_picture_loading)
                .d(0)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .b(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .c(true)
                .a(new com.nostra13.universalimageloader.core.b.b(100));

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(loader.build()).a()
                .a(new com.nostra13.universalimageloader.a.b.a.c()).a(5).build();

        imageLoaderCore.init(config);
    }

    public ImageLoaderManager setSize(int w, int h) {
        if (w > 0 && h > 0) {
            displayOptions = loader.a(w).b(h).c(h).build();
        } else {
            loader.a(DrawableRes.ic_picture_loading).b(DrawableRes.ic_picture_loading).c(DrawableRes.ic_picture_loading);
            displayOptions = null;
        }
        return this;
    }

    public void display(String imageUrl, ImageView container) {
        display(imageUrl, container, 0);
    }

    public void display(String imageUrl, ImageView container, int cirCleDegree) {
        display(imageUrl, container, cirCleDegree, null);
    }

    public void display(String imageUrl, ImageView container, int cirCleDegree, ImageLoadingListener listener) {
        display(imageUrl, container, cirCleDegree > 0 ? new RoundCornerDisplayer(20, cirCleDegree) : null, listener);
    }

    public void display(String imageUrl, ImageView container, com.nostra13.universalimageloader.core.b.a displayer) {
        display(imageUrl, container, displayer, null);
    }

    public void display(String imageUrl, ImageView container, com.nostra13.universalimageloader.core.b.a displayer, ImageLoadingListener listener) {
        imageLoaderCore.displayImage(imageUrl, container, displayer != null ? loader.a(displayer).build() : displayOptions, listener);
    }

    public void display(String imageUrl, ImageView container, ImageLoadingListener listener) {
        display(imageUrl, container, null, listener);
    }

    public ImageLoader getLoader() {
        return imageLoaderCore;
    }

}
