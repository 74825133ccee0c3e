package com.ctrip.android.asyncimageloader.cache.memory;

import android.graphics.Bitmap;

/**
 * Decoded bitmaps kept in memory by key.
 */
public interface MemoryCache {
    Bitmap get(String key);

    void put(String key, Bitmap value);
}
