package ctrip.business.proxy;

import ctrip.android.httpv2.CTHTTPResponse;

/**
 * Sends an ajax request of a hybrid page for it (the page's own request would lack the app's
 * cookies and headers). Runs on the calling thread; null when the request could not be sent.
 */
public interface IHybridAjaxRequestProxy {

    /**
     * timeout is in seconds, and zero or less lets the implementation choose. header is a JSON
     * object of header names to values.
     */
    CTHTTPResponse proxyHybridAjaxRequest(String url, String header, String body, String method, String contentType, int timeout);
}
