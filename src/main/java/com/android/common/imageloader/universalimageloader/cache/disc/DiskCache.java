package com.android.common.imageloader.universalimageloader.cache.disc;

import java.io.File;

/** The files the loader keeps of downloaded images. */
public interface DiskCache {

    /** The cached file of the image at this uri, or null when it is not on disk. */
    File get(String imageUri);
}
