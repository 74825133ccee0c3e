package ctrip.business.videoupload.bean;

/**
 * Outcome of an upload request; resultValue is the text written to the traces.
 */
public enum VideoUploadRequestResult {
    DATA_REQUEST_RESULT_SUCCESS("success"),
    DATA_REQUEST_RESULT_FAILED("failed"),
    DATA_REQUEST_RESULT_NETWORK_ERROR("networkError"),
    /**
     * Kept apart from FAILED and NETWORK_ERROR so that a refused auth shows as its own result in
     * the traces.
     */
    DATA_REQUEST_RESULT_AUTH_CHECK_FAIL("authCheckFail");

    public final String resultValue;

    VideoUploadRequestResult(String resultValue) {
        this.resultValue = resultValue;
    }
}
