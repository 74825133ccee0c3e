package ctrip.business.videoupload.bean;

/** Outcome of a video edit (compression) before upload. */
public enum VideoEditorResult {
    /**
     * Each message is the camel-case form of the value's last words, e.g. JUMP_OVER gives
     * "jumpOver".
     */
    VIDEO_EDITOR_RESULT_SUCCESS("success"),
    VIDEO_EDITOR_RESULT_FAILED("failed"),
    VIDEO_EDITOR_RESULT_JUMP_OVER("jumpOver"),
    VIDEO_EDITOR_RESULT_LICENCE_VERIFICATION_FAILED("licenceVerificationFailed");

    /** The text sent to pages and logs for this value. */
    public final String message;

    VideoEditorResult(String message) {
        this.message = message;
    }
}
