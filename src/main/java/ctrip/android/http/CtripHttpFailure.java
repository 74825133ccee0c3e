package ctrip.android.http;

import okhttp3.Call;

/**
 * A failed plain HTTP call: the call and the exception.
 */
public class CtripHttpFailure {

    private final Call call;
    private final Exception exception;

    /**
     * Either argument may be null; the getters return exactly what was given.
     */
    public CtripHttpFailure(Call call, Exception exception) {
        this.call = call;
        this.exception = exception;
    }

    public Call getCall() {
        return call;
    }

    public Exception getException() {
        return exception;
    }
}
