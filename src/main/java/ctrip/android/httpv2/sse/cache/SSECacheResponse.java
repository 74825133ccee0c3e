package ctrip.android.httpv2.sse.cache;

import java.util.List;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.sse.CtripHTTPSSEEvent;

/**
 * A cached SSE response: the events of one finished stream, kept in the HTTP cache with the
 * status code and save time of its base class.
 */
public class SSECacheResponse extends CTHTTPClient.CacheResponse {
    /**
     * A public field, stored as given and not copied, so whoever fills the list shares it with
     * this response.
     */
    public List<CtripHTTPSSEEvent> sseEventList;
}
