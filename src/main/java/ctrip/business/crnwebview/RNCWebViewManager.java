package ctrip.business.crnwebview;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The web view component of CRN pages ("RNCWebView"): a WebView with JavaScript on, whose page
 * sends messages to the CRN page through the JavascriptBridge.
 */
public class RNCWebViewManager extends SimpleViewManager<WebView> {
    /**
     * getName returns this, and React Native finds the view by it, so it must match the component
     * name used on the JS side.
     */
    public static final String REACT_CLASS = "RNCWebView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        WebView webView = new WebView(reactContext);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches this object as window.JavascriptBridge.
        webView.addJavascriptInterface(new JavascriptBridge(webView), "JavascriptBridge");
        return webView;
    }
}
