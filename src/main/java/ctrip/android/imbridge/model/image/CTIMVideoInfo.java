package ctrip.android.imbridge.model.image;

/**
 * A video picked or recorded to send in chat: file, cover, duration (ms) and size in pixels; the
 * video and cover urls once it is uploaded.
 */
public class CTIMVideoInfo {

    public String videoPath;
    public String coverPath;
    public String videoUrl;
    public String coverUrl;
    /**
     * In milliseconds; width and height are in pixels.
     */
    public long duration;
    public int width;
    public int height;
}
