package common.android.sender.retrofit2;

import common.android.sender.retrofit2.model.IRetResponse;

/**
 * A failed request: the error code (the response's own code when isRspCode is true, else one of
 * the sender's codes, e.g. "8192" general, "8193" SSL, "8194" network, "8195" timeout, "8196"
 * JSON, "8198" HTTP) and its message.
 */
public class RetApiException extends RuntimeException {

    /**
     * The error code; null when the exception was made from a message alone.
     */
    public String code;

    /**
     * True when code and message come from the response body (rspObj).
     */
    public boolean isRspCode;

    /**
     * The response that reported the failure, when there is one.
     */
    public IRetResponse rspObj;

    /**
     * The send code of the request that failed, set by the sender.
     */
    public String sendMethodCode;

    /**
     * code stays null, so codeEquals is false for every argument.
     */
    public RetApiException(String message) {
        super(message);
    }

    /**
     * isRspCode, rspObj and sendMethodCode keep their defaults here. They are set afterwards.
     */
    public RetApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public IRetResponse getRspObj() {
        return rspObj;
    }

    /**
     * A null on either side gives false.
     */
    public boolean codeEquals(String code) {
        return this.code != null && this.code.equals(code);
    }
}
