package ctrip.android.imlib.sdk.callback;

/**
 * Result of an asynchronous IM call: an error code, the result (or null) and the exception, if any.
 */
public interface IMResultCallBack<T> {

    enum ErrorCode {
        SUCCESS,
        FAILED,
        EXCEPTION,
        /** The server answered, but its SOA ack was not a success. */
        ACKERROR
    }

    /**
     * Check errorCode first; result and exception may each be null.
     */
    void onResult(ErrorCode errorCode, T result, Exception exception);
}
