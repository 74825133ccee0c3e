package ctrip.business.videoupload.bean;

/** Outcome of cancelling a video upload. */
public enum VideoUploadCancelResult {
    /**
     * There are just two outcomes; a cancel that does not succeed is reported as failed.
     */
    VIDEO_UPLOAD_CANCEL_RESULT_SUCCESS("success"),
    VIDEO_UPLOAD_CANCEL_RESULT_FAILED("failed");

    /** The text sent to pages and logs for this value. */
    public final String message;

    VideoUploadCancelResult(String message) {
        this.message = message;
    }
}
