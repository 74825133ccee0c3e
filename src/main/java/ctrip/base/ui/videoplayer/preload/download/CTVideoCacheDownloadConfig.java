package ctrip.base.ui.videoplayer.preload.download;

/**
 * What to download into the video cache: the video's URL.
 */
public class CTVideoCacheDownloadConfig {

    /**
     * When this is null or empty, enqueue ignores the config and starts nothing.
     */
    private final String url;

    public CTVideoCacheDownloadConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
