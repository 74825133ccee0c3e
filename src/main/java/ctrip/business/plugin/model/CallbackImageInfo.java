package ctrip.business.plugin.model;

import ctrip.business.pic.album.model.CoordinateInfo;
import ctrip.foundation.ProguardKeep;

/**
 * One returned image: its path, the original's path, where it was taken and its metadata.
 */
@ProguardKeep
public class CallbackImageInfo {
    /**
     * Field names are the keys the pages read back, so renaming one changes the result they get.
     */
    public String imagePath;
    public String originalImagePath;
    public CoordinateInfo coordinate;
    public CallbackImageMetadata imageMetadata;
}
