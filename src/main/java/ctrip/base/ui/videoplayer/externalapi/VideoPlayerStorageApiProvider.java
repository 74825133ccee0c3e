package ctrip.base.ui.videoplayer.externalapi;

import java.io.File;

import ctrip.foundation.FoundationContextHolder;

/**
 * Where the video player keeps its files in the app's storage: the cache of played videos and
 * the folder of media it writes for a while (downloads in progress).
 */
public class VideoPlayerStorageApiProvider {

    /**
     * The folder of the played-video cache, under the app's cache folder.
     */
    public static String getVideoCacheDirPath() {
        return FoundationContextHolder.getContext().getCacheDir().getAbsolutePath() + File.separator + "ctvideo_cache";
    }

    /**
     * The folder of temporary media, under the app's cache folder; ends with a separator.
     */
    public static String getTempMediaPath() {
        return FoundationContextHolder.getContext().getCacheDir().getAbsolutePath() + File.separator + "temp_media" + File.separator;
    }
}
