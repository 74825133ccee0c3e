package ctrip.foundation.videoupload;

/**
 * A video editor the upload uses to compress or cut a video before sending it; the media module
 * provides it (Bus "ctmedia/getTXVideoEditor").
 */
public interface ICTVideoUploadEditor {
    void setVideoPath(String videoPath);

    void setVideoBitrate(int bitrate);

    /** Keeps only the part from startMs to endMs. */
    void setCutFromTime(long startMs, long endMs);

    /**
     * The listener is the only way generateVideo reports progress and its CTGenerateResult;
     * generateVideo itself returns nothing.
     */
    void setVideoGenerateListener(CTVideoGenerateListener listener);

    /** Writes the result at the given resolution type to outPath. */
    void generateVideo(int resolution, String outPath);

    void cancel();

    void release();
}
