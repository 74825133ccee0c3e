package ctrip.business.crnviews.videoplayer;

import ctrip.base.ui.videoplayer.preload.download.CTVideoCacheDownloadManager;

/**
 * A cache download callback a view registered, with the URL it was registered under, so the
 * view can remove it again.
 */
class OnVideoCacheDownloadCallbackModel {

    /**
     * Keep the url with the callback, because removing the callback needs both.
     */
    String videoUrl;
    CTVideoCacheDownloadManager.OnVideoCacheDownloadCallback callback;
}
