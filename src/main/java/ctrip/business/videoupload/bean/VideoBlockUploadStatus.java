package ctrip.business.videoupload.bean;

/** State of one block (part) of a video upload. */
public enum VideoBlockUploadStatus {
    /**
     * A new block starts idle. The message texts are sent out to pages and logs.
     */
    VIDEO_BLOCK_UPLOAD_STATUS_IDLE("idle"),
    VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS("success"),
    VIDEO_BLOCK_UPLOAD_STATUS_FAILED("failed"),
    VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR("networkError");

    /** The text sent to pages and logs for this value. */
    public final String message;

    VideoBlockUploadStatus(String message) {
        this.message = message;
    }
}
