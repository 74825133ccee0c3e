package ctrip.business.plugin.model;

import java.util.List;

import ctrip.foundation.ProguardKeep;

/**
 * The album's video result for the pages: the first video's path and one info entry per video.
 */
@ProguardKeep
public class CallbackSelectAlbumVideosData {
    /**
     * Holds only the first video. For several videos, read videosInfo.
     */
    public String videoPath;
    public List<CallbackVideoInfo> videosInfo;
}
