package com.android.common.imageloader.universalimageloader.core;

import android.content.Context;

/** The loader's set-up: its context, default display options and the number of loading threads. */
public final class ImageLoaderConfiguration {

    final Context context;
    final DisplayImageOptions defaultDisplayImageOptions;
    final int threadPoolSize;
    final int maxImageWidthForMemoryCache;
    final int maxImageHeightForMemoryCache;

    private ImageLoaderConfiguration(Builder builder) {
        context = builder.context;
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions != null
                ? builder.defaultDisplayImageOptions : DisplayImageOptions.createSimple();
        threadPoolSize = builder.threadPoolSize;
        maxImageWidthForMemoryCache = builder.maxImageWidthForMemoryCache;
        maxImageHeightForMemoryCache = builder.maxImageHeightForMemoryCache;
    }

    public static ImageLoaderConfiguration createDefault(Context context) {
        return new Builder(context).build();
    }

    public static class Builder {
        public static final int DEFAULT_THREAD_POOL_SIZE = 3;

        private final Context context;
        private DisplayImageOptions defaultDisplayImageOptions;
        private int threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
        private int maxImageWidthForMemoryCache = 0;
        private int maxImageHeightForMemoryCache = 0;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions defaultDisplayImageOptions) {
            this.defaultDisplayImageOptions = defaultDisplayImageOptions;
            return this;
        }

        /** The largest size a picture kept in memory is decoded at (0: the screen's). */
        public Builder memoryCacheExtraOptions(int maxImageWidthForMemoryCache, int maxImageHeightForMemoryCache) {
            this.maxImageWidthForMemoryCache = maxImageWidthForMemoryCache;
            this.maxImageHeightForMemoryCache = maxImageHeightForMemoryCache;
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(this);
        }
    }
}
