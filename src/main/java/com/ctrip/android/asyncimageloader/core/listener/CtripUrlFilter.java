package com.ctrip.android.asyncimageloader.core.listener;

/**
 * Tells which URLs are the app's own image hosts; those are fetched over HTTPS in HTTPS mode.
 */
public interface CtripUrlFilter {
    /**
     * Only URLs for which this returns true are switched to https in HTTPS mode.
     */
    boolean isCtripUrl(String url);
}
