package ctrip.business.videoupload.bean;

/** Outcome of cancelling a video edit (compression) task. */
public enum VideoEditorCancelResult {
    /**
     * The message texts match VideoEditorResult's success and failure texts.
     */
    VIDEO_EDITOR_CANCEL_RESULT_SUCCESS("success"),
    VIDEO_EDITOR_CANCEL_RESULT_FAILED("failed");

    /** The text sent to pages and logs for this value. */
    public final String message;

    VideoEditorCancelResult(String message) {
        this.message = message;
    }
}
