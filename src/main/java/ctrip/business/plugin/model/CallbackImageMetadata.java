package ctrip.business.plugin.model;

import ctrip.foundation.ProguardKeep;

/**
 * The metadata of a returned image as the pages read it: file sizes, sizes of the image and of
 * the original, the album's id of the image, its dates (ms) and original file name.
 */
@ProguardKeep
public class CallbackImageMetadata {
    public long fileSize;
    public long originalFileSize;
    public int width;
    public int height;
    public int originalWidth;
    public int originalHeight;
    public String localIdentifier;
    /**
     * Dates are in milliseconds and need a long: 2,147,483,647 ms is less than 25 days.
     */
    public long creationDate;
    public long modificationDate;
    public String originFileName;
}
