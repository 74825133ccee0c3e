package ctrip.business.plugin.model;

import ctrip.foundation.ProguardKeep;

/**
 * One returned video: its path, its cover image's path and its metadata.
 */
@ProguardKeep
public class CallbackVideoInfo {
    /**
     * Field names are the keys the pages read back.
     */
    public String videoPath;
    public String videoCoverPath;
    public CallbackVideoMetadata videoMetadata;
}
