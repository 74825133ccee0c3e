package ctrip.android.httpv2.sse;

/** One received server-sent event (id, event type and data), kept for the cache and joined requests. */
public class CtripHTTPSSEEvent {
    public String id;
    public String type;
    public String data;

    /**
     * Leaves id, type and data null; any of them may stay unset.
     */
    public CtripHTTPSSEEvent() {
    }

    public CtripHTTPSSEEvent(String id, String type, String data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }
}
