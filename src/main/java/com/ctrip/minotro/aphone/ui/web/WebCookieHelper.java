package com.ctrip.minotro.aphone.ui.web;

/**
 * Puts the login cookies (token, language, locale, IM uid) into the web views' cookie store, as
 * the pooled web view does before it loads a page; the H5 container calls it when it builds its
 * user agent.
 */
public class WebCookieHelper {

    private static final WebCookieHelper instance = new WebCookieHelper();

    public static WebCookieHelper getInstance() {
        return instance;
    }

    public void syncCookies() {
        PooledWebViewActivity.injectCtripCookies();
    }
}
