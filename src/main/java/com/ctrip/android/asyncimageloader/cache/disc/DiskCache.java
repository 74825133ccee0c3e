package com.ctrip.android.asyncimageloader.cache.disc;

import com.ctrip.android.asyncimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image files kept on disk by URI.
 */
public interface DiskCache {
    /** The cached file of the URI, or null when it is not cached. */
    File get(String imageUri);

    /** Stores the stream's bytes as the URI's file and answers the number of bytes. */
    int save(String imageUri, InputStream stream) throws IOException;

    void setFileNameGenerator(FileNameGenerator generator);
}
