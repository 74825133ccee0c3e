package com.ctrip.android.asyncimageloader.cache.disc.naming;

/**
 * Names the cache file of an image URI.
 */
public interface FileNameGenerator {
    String generate(String imageUri);
}
