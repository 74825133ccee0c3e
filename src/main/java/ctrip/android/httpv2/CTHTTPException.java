package ctrip.android.httpv2;

/**
 * Why a request failed. Negative codes are the client's own (-100 no network, -105 serialize
 * error, -106 deserialize error, -107 HTTP status error, -108 I/O error, -109 timeout,
 * -110 canceled, -121 app in background, -123 client not initialised).
 */
public class CTHTTPException extends Exception {

    public int errorCode;

    /**
     * The raw body of a failed response, kept for callers to inspect; null until set.
     */
    private byte[] responseRawBodyData;

    public CTHTTPException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public byte[] getResponseRawBodyData() {
        return responseRawBodyData;
    }

    public void setResponseRawBodyData(byte[] responseRawBodyData) {
        this.responseRawBodyData = responseRawBodyData;
    }

    @Override
    public String toString() {
        // Shows only the code and message; the raw body and the cause are left out.
        return "CTHTTPException{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
