package com.ctrip.android.asyncimageloader.core;

import android.content.Context;

import com.ctrip.android.asyncimageloader.cache.disc.DiskCache;
import com.ctrip.android.asyncimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.ctrip.android.asyncimageloader.cache.disc.naming.FileNameGenerator;
import com.ctrip.android.asyncimageloader.cache.memory.MemoryCache;
import com.ctrip.android.asyncimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.ctrip.android.asyncimageloader.core.listener.CtripUrlFilter;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoaderCallback;
import com.ctrip.android.asyncimageloader.utils.StorageUtils;

/**
 * The loader's settings, given once to ImageLoader.init.
 */
public final class ImageLoaderConfiguration {

    final Context context;
    final int threadPriority;
    final MemoryCache memoryCache;
    final DiskCache diskCache;
    final DisplayImageOptions defaultDisplayImageOptions;
    final boolean denyCacheImageMultipleSizesInMemory;
    final ImageLoaderCallback imageLoaderCallback;
    final boolean httpsMode;
    final CtripUrlFilter ctripUrlFilter;

    /**
     * Caches and display options left unset get defaults here; the other fields are copied as set,
     * nulls included.
     */
    private ImageLoaderConfiguration(Builder builder) {
        context = builder.context;
        threadPriority = builder.threadPriority;
        // The default memory cache takes an eighth of the heap limit, e.g. 32 MB when maxMemory is
        // 256 MB.
        memoryCache = builder.memoryCache != null ? builder.memoryCache
                : new LRULimitedMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
        DiskCache disk = builder.diskCache != null ? builder.diskCache
                : new UnlimitedDiskCache(StorageUtils.getCacheDirectory(builder.context));
        // The generator is set on whichever disk cache ends up used, one passed to diskCache() as
        // well.
        if (builder.fileNameGenerator != null) {
            disk.setFileNameGenerator(builder.fileNameGenerator);
        }
        diskCache = disk;
        // So defaultDisplayImageOptions is never null: unset means an options object with the
        // builder's defaults.
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions != null ? builder.defaultDisplayImageOptions
                : new DisplayImageOptions.Builder().build();
        denyCacheImageMultipleSizesInMemory = builder.denyCacheImageMultipleSizesInMemory;
        imageLoaderCallback = builder.imageLoaderCallback;
        httpsMode = builder.httpsMode;
        ctripUrlFilter = builder.ctripUrlFilter;
    }

    public static class Builder {
        private final Context context;
        /**
         * The default is 3, two below NORM_PRIORITY (5), so loading threads yield to the UI
         * thread.
         */
        private int threadPriority = Thread.NORM_PRIORITY - 2;
        private MemoryCache memoryCache;
        private DiskCache diskCache;
        private FileNameGenerator fileNameGenerator;
        private DisplayImageOptions defaultDisplayImageOptions;
        private boolean denyCacheImageMultipleSizesInMemory;
        private ImageLoaderCallback imageLoaderCallback;
        private boolean httpsMode;
        private CtripUrlFilter ctripUrlFilter;

        public Builder(Context context) {
            // The application context is kept when there is one, so the configuration doesn't hold
            // an Activity. A null context throws here.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Priority of the loading threads, from Thread.MIN_PRIORITY to Thread.MAX_PRIORITY. */
        public Builder threadPriority(int priority) {
            // Out-of-range values are clamped, e.g. 0 becomes 1 and 20 becomes 10.
            threadPriority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
            return this;
        }

        public Builder memoryCache(MemoryCache cache) {
            memoryCache = cache;
            return this;
        }

        public Builder diskCache(DiskCache cache) {
            diskCache = cache;
            return this;
        }

        public Builder discCacheFileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            defaultDisplayImageOptions = options;
            return this;
        }

        /** One bitmap per URI in memory, whatever size of view asked for it. */
        public Builder denyCacheImageMultipleSizesInMemory() {
            denyCacheImageMultipleSizesInMemory = true;
            return this;
        }

        public Builder setImageLoaderCallback(ImageLoaderCallback callback) {
            imageLoaderCallback = callback;
            return this;
        }

        /** In HTTPS mode, http URLs the URL filter accepts are fetched over https. */
        public Builder setHttpsMode(boolean https) {
            httpsMode = https;
            return this;
        }

        public Builder setCtripUrlFilter(CtripUrlFilter filter) {
            ctripUrlFilter = filter;
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(this);
        }
    }
}
