package com.android.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.common.imageloader.universalimageloader.core.DisplayImageOptions;
import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.ImageLoaderConfiguration;
import com.android.common.imageloader.universalimageloader.core.display.RoundedBitmapDisplayer;

/** Sets up the shared image loader and shows pictures with one default image for loading, empty and failure. */
public final class PhotoGalleryFactory {

    private PhotoGalleryFactory() {
    }

    /** Initializes the shared loader once; later calls keep the first configuration. */
    public static void initImageLoader(Context context) {
        if (context == null || ImageLoader.getInstance().isInited()) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build());
    }

    public static void displayImage(String url, ImageView imageView, int defaultResId) {
        ImageLoader.getInstance().displayImage(url, imageView, defaultOptions(defaultResId).build());
    }

    public static void displayRoundedImage(String url, ImageView imageView, int roundPixels) {
        ImageLoader.getInstance().displayImage(url, imageView,
                defaultOptions(0).displayer(new RoundedBitmapDisplayer(roundPixels)).build());
    }

    private static DisplayImageOptions.Builder defaultOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
