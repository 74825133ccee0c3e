package ctrip.business.videoupload.util;

import ctrip.foundation.util.LogUtil;

/**
 * Debug log of the video upload, under one tag.
 */
public class VideoUploadLogUtil {
    private static final String TAG = "VideoUpload";

    /**
     * All upload logs share this tag, so filtering by it shows them together.
     */
    public static void d(String message) {
        LogUtil.d(TAG, message);
    }
}
