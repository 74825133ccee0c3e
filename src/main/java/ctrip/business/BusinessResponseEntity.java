package ctrip.business;

/**
 * The answer to a business (SOTP) request: its state ("0" success, "1" failure, "2" cancelled),
 * and for a failure the error code and text.
 */
public class BusinessResponseEntity {
    /**
     * A new entity reads as success with code 0 until a failure is set on it.
     */
    private String responseState = "0";
    private int errorCode;
    private String errorInfo = "";

    /**
     * Returns a new object on every call, so responses are never shared.
     */
    public static BusinessResponseEntity getInstance() {
        return new BusinessResponseEntity();
    }

    public String getResponseState() {
        return responseState;
    }

    public void setResponseState(String responseState) {
        this.responseState = responseState;
    }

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
}
