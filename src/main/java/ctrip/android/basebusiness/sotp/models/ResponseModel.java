package ctrip.android.basebusiness.sotp.models;

/**
 * The outcome of a business (SOTP) request, as its listeners get it: an error code (0 when none) and
 * the error's text.
 */
public class ResponseModel {
    private int errorCode;
    /**
     * Starts empty, not null.
     */
    private String errorInfo = "";
    private boolean canceled;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isSuccess() {
        // A canceled response is never a success, even with error code 0.
        return !canceled && errorCode == 0;
    }
}
