package com.ctrip.android.asyncimageloader.cache.memory.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.ctrip.android.asyncimageloader.cache.memory.MemoryCache;

/**
 * Keeps bitmaps up to a total size in bytes, dropping the least recently used first.
 */
public class LRULimitedMemoryCache implements MemoryCache {

    private final LruCache<String, Bitmap> cache;

    public LRULimitedMemoryCache(int sizeLimit) {
        cache = new LruCache<String, Bitmap>(Math.max(1, sizeLimit)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public void put(String key, Bitmap value) {
        cache.put(key, value);
    }
}
