package ctrip.android.view.h5.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ctrip.android.view.h5.plugin.H5Plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * The web view of the H5 container: JavaScript and DOM storage on, and it keeps the plugins added
 * to it so they can be told their page (addPluginAttachedView).
 */
public class H5WebView extends WebView {

    private final List<H5Plugin> plugins = new ArrayList<>();

    public H5WebView(Context context) {
        super(context);
        init();
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // The interface is always added to the view. Only H5Plugin objects are also kept, once
        // each by equals, for addPluginAttachedView.
        super.addJavascriptInterface(object, name);
        if (object instanceof H5Plugin && !plugins.contains(object)) {
            plugins.add((H5Plugin) object);
        }
    }

    /** Tells every plugin added so far its page (host: fragment or activity) and web view. */
    public void addPluginAttachedView(Object host, H5WebView webView) {
        // Only plugins added before this call are told; a plugin added later stays unattached.
        for (H5Plugin plugin : plugins) {
            plugin.attach(host, webView);
        }
    }

    public List<H5Plugin> getPlugins() {
        // This is the live list, so changes made through it change the view's plugins.
        return plugins;
    }

    public void executeJS(String script) {
        // The script's result is dropped. evaluateJavascript has to be called on the main thread.
        evaluateJavascript(script, null);
    }

    /** Empties the view for good: stops it, blanks the page, drops its history and child views, then destroys it. */
    public void clear() {
        stopLoading();
        loadUrl("about:blank");
        clearHistory();
        removeAllViews();
        // After clear the view is destroyed and cannot be used again.
        destroy();
    }

    @Override
    public void destroy() {
        // Plugins are dropped before the view goes, so a later addPluginAttachedView attaches
        // none.
        plugins.clear();
        super.destroy();
    }

    /**
     * Hears the page events of a hybrid web view: load start and end (with whether the view can go
     * forward and back), url loading it may take over, errors, SSL errors it may handle, history
     * updates and log lines.
     */
    public interface IWebViewEventListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url, boolean canGoForward, boolean canGoBack);

        /**
         * Returns true when the listener took the URL and the view must not load it.
         */
        boolean overrideUrlLoading(WebView view, String url);

        void receivedError(WebView view, int errorCode, String description, String failingUrl);

        /**
         * Returns true when the listener answered the handler itself.
         */
        boolean handleReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

        void writeLog(String log);

        void updateVisitedHistory(WebView view, String url, boolean isReload);
    }
}
