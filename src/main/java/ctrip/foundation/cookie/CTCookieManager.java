package ctrip.foundation.cookie;

import android.webkit.CookieManager;

/** The app's cookies (the web view's cookie store) for native requests. */
public class CTCookieManager {

    /** The Cookie header value stored for url, or null when there is none. */
    public static String getCookie(String url) {
        // Callers get null both for no cookie and for a failure, and cannot tell the two apart.
        try {
            return CookieManager.getInstance().getCookie(url);
        } catch (Throwable t) {
            // no web view provider on this device or in this process
            return null;
        }
    }
}
