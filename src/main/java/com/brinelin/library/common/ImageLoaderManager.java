/*
 * Wraps the Universal Image Loader singleton behind one shared instance held by ImageLoaderHolder.
 * Building that instance configures the library once: memory and disk caching, a loading
 * placeholder, RGB_565 bitmaps, a 100 ms fade-in, a weak memory cache and five threads. Every
 * getInstance call runs setSize on the shared instance, so display calls use whatever the most
 * recent getInstance left behind. All display overloads end in one method that picks the options.
 */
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
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

public class ImageLoaderManager {
    /**
     * Taken from AppManager when the singleton is built and set to null after initLoader, so the
     * manager keeps no reference to the activity.
     */
    private Activity activity = AppManager.getInstance().currentActivity();
    private ImageLoader imageLoaderCore;
    private DisplayImageOptions displayOptions;
    /**
     * Kept as a mutable builder: setSize changes its placeholders, and every later build reflects
     * those changes.
     */
    private DisplayImageOptions.Builder loader;

    ImageLoaderManager() {
        imageLoaderCore = ImageLoader.getInstance();
        initLoader(activity);
        activity = null;
        L.writeDebugLogs(Constants.isDebug);
        L.writeLogs(false);
        LogUtils.i("init Universal Success");
    }

    public static ImageLoaderManager getInstance() {
        // Restores the default placeholders and nulls displayOptions, so displayImage falls back
        // to the defaults given to the configuration.
        return ImageLoaderHolder.instance.setSize(0, 0);
    }

    /**
     * The value goes to setSize as both arguments, where it is used as a placeholder drawable
     * resource id.
     */
    public static ImageLoaderManager getInstance(int maxWH) {
        return ImageLoaderHolder.instance.setSize(maxWH, maxWH);
    }

    @SuppressWarnings("deprecation")
    private void initLoader(Context context) {
        loader = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(DrawableRes.ic_picture_loading)
                .showImageForEmptyUri(DrawableRes.ic_picture_loading)
                .showImageOnFail(DrawableRes.ic_picture_loading)
                .delayBeforeLoading(0)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100));

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(loader.build()).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache()).threadPoolSize(5).build();

        imageLoaderCore.init(config);
    }

    public ImageLoaderManager setSize(int w, int h) {
        if (w > 0 && h > 0) {
            // The placeholder setters take drawable resource ids: w for loading, h for empty and
            // failed URIs. The builder keeps these ids until a zero-size call restores the
            // defaults.
            displayOptions = loader.showImageOnLoading(w).showImageForEmptyUri(h).showImageOnFail(h).build();
        } else {
            loader.showImageOnLoading(DrawableRes.ic_picture_loading).showImageForEmptyUri(DrawableRes.ic_picture_loading).showImageOnFail(DrawableRes.ic_picture_loading);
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
        // A positive cirCleDegree selects an ImageDisplayer built with 20 and that value; zero or
        // less uses the shared options.
        display(imageUrl, container, cirCleDegree > 0 ? new ImageDisplayer(20, cirCleDegree) : null, listener);
    }

    public void display(String imageUrl, ImageView container, BitmapDisplayer displayer) {
        display(imageUrl, container, displayer, null);
    }

    public void display(String imageUrl, ImageView container, BitmapDisplayer displayer, ImageLoadingListener listener) {
        // A custom displayer clones the builder's current settings, so placeholders from the last
        // setSize carry over. Without one, displayOptions is used, or the library defaults when it
        // is null.
        imageLoaderCore.displayImage(imageUrl, container, displayer != null ? new DisplayImageOptions.Builder().cloneFrom(loader.build()).displayer(displayer).build() : displayOptions, listener);
    }

    public void display(String imageUrl, ImageView container, ImageLoadingListener listener) {
        display(imageUrl, container, null, listener);
    }

    public ImageLoader getLoader() {
        return imageLoaderCore;
    }

}
