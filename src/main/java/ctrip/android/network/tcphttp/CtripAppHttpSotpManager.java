package ctrip.android.network.tcphttp;

import ctrip.android.http.SOAHTTPUtil;

/**
 * Decides which HTTP requests go through the app's own SOA channel (CTHTTPClient, with the
 * common head and the gateway's error handling) instead of a plain request.
 */
public class CtripAppHttpSotpManager {

    /** True for a URL of the SOA gateway. */
    public static boolean needHttpToTcpForSoa(String url) {
        // A null URL answers false without reaching isSOAUrl.
        return url != null && SOAHTTPUtil.isSOAUrl(url);
    }
}
