package ctrip.android.httpv2.params;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * What CTHTTPClient adds to every request: the full URL of a relative SOA path, the common
 * headers and the SOA body head.
 */
public interface ICTHTTPParamsPolicy {

    /** The URL to call for what a request names (a full URL is kept). */
    String getUrl(String url, boolean isHttps);

    /**
     * Headers sent with every request; the default policy never returns null.
     */
    Map<String, String> getHTTPHeaders();

    /**
     * The head put into the body of each SOA request.
     */
    JSONObject getSOAHead();
}
