package ctrip.android.imbridge.model.image;

/**
 * An image picked to send in chat: its local paths (original, large, thumbnail), the urls after
 * upload, and the video it stands for when the pick was a video.
 */
public class CTIMImageInfo {

    public String originImgPath;
    public String largeImgPath;
    public String thumbImgPath;
    /**
     * The urls are set only after upload; before that only the local paths are.
     */
    public String largeImgUrl;
    public String thumbImgUrl;
    public boolean isFromCamera;
    /**
     * Null unless the pick was a video.
     */
    public CTIMVideoInfo videoInfo;
}
