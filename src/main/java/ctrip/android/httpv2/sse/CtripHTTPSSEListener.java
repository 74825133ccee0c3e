package ctrip.android.httpv2.sse;

/**
 * What a server-sent-events request reports: the stream opened, each event, the stream closed,
 * or the request failed (the response then carries the throwable).
 */
public interface CtripHTTPSSEListener {
    void onOpen(CtripHTTPSSEResponse response);

    void onEvent(CtripHTTPSSEResponse response);

    void onClosed(CtripHTTPSSEResponse response);

    /**
     * The throwable comes inside the response, not as its own argument.
     */
    void onFailure(CtripHTTPSSEResponse response);
}
