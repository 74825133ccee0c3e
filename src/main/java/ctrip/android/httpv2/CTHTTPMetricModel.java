package ctrip.android.httpv2;

import java.util.Map;

import ctrip.android.httpv2.sse.CtripHTTPSSELoadType;
import ctrip.android.httpv2.sse.CtripHTTPSSEStatus;

/**
 * The figures logged for one request: where it went, how it was sent and how it ended, with the
 * server-sent-events figures (open time, events, load type, status) for SSE requests.
 */
public class CTHTTPMetricModel {
    public boolean isSSERequest;
    public String url;
    public String method;
    public String requestTag;
    public String fromCode;
    public boolean isPreload;
    public long startTimestamp;
    public long requestLen;
    /** -1 until a response length is known. */
    public long responseLen = -1;
    public String statusCode;
    public String errorCode;
    public String errorReason;
    public CTHTTPRequestStatus requestStatus;
    public Map<String, String> extInfo;

    /**
     * These SSE figures describe the stream: when it opened, when its latest event came and how
     * many events came.
     */
    public long sseOpenTs;
    public long lastSSEEventReceiveTs;
    public int sseEventCount;
    public String sseEventId;
    public String sseEventName;
    public int sseEventLength;
    public CtripHTTPSSELoadType sseLoadType = CtripHTTPSSELoadType.network; // cache and on-road loads say so
    public CtripHTTPSSEStatus sseStatus;

    /**
     * Only the SSE flag and the URL are set here. The other fields keep their defaults
     * (responseLen -1, sseLoadType network) until assigned.
     */
    public CTHTTPMetricModel(boolean isSSERequest, String url) {
        this.isSSERequest = isSSERequest;
        this.url = url;
    }
}
