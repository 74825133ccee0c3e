package ctrip.android.view.h5.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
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
        super.addJavascriptInterface(object, name);
        if (object instanceof H5Plugin && !plugins.contains(object)) {
            plugins.add((H5Plugin) object);
        }
    }

    /** Tells every plugin added so far its page (host: fragment or activity) and web view. */
    public void addPluginAttachedView(Object host, H5WebView webView) {
        for (H5Plugin plugin : plugins) {
            plugin.attach(host, webView);
        }
    }

    public List<H5Plugin> getPlugins() {
        return plugins;
    }

    public void executeJS(String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public void destroy() {
        plugins.clear();
        super.destroy();
    }
}
