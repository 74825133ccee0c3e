package ctrip.business.filedownloader.http;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One GET of a download: the url and its headers (such as the byte range). */
public class HttpRequest {

    private final String url;
    /**
     * Insertion order is kept, so headers go out in the order they were added. Adding a name again
     * replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        // A read-only view, so headers change only through addHeader.
        return Collections.unmodifiableMap(headers);
    }
}
