package ctrip.business.videoupload.bean;

/** State of one video file's upload. */
public enum VideoFileUploadStatus {
    /**
     * The constant names stay in Java; only the message text reaches pages and logs, so changing a
     * text changes what they see.
     */
    VIDEO_FILE_UPLOAD_STATUS_IDLE("idle"),
    VIDEO_FILE_UPLOAD_STATUS_PENDING("pending"),
    VIDEO_FILE_UPLOAD_STATUS_COMPRESSING("compressing"),
    VIDEO_FILE_UPLOAD_STATUS_UPLOADING("uploading"),
    VIDEO_FILE_UPLOAD_STATUS_SUCCESS("success"),
    VIDEO_FILE_UPLOAD_STATUS_FAILED("failed"),
    VIDEO_FILE_UPLOAD_STATUS_CANCEL("cancel");

    /** The text sent to pages and logs for this value. */
    public final String message;

    VideoFileUploadStatus(String message) {
        this.message = message;
    }
}
