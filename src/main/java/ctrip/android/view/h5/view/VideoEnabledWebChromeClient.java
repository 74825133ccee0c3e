package ctrip.android.view.h5.view;

import android.webkit.WebChromeClient;

/**
 * The chrome client of a VideoEnabledWebView; the containers extend it for their console and
 * progress callbacks.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /**
     * No state of its own: every callback behaves as in WebChromeClient until a subclass overrides
     * it.
     */
    public VideoEnabledWebChromeClient() {
    }
}
