package ctrip.android.view.h5.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.h5.view.H5WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the JavaScript plugins of the H5 container. A plugin is added to the web view under
 * its TAG; the page's calls carry a callback tag name, and callBackToH5 answers the page under it.
 */
public class H5Plugin {

    public String TAG = "H5Plugin";

    protected H5WebView mWebView;
    protected H5Fragment h5Fragment;
    protected Activity h5Activity;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** The web view of the hybrid3 page the plugin works for, if any. */
    protected android.webkit.WebView hybridv3WebView;

    public H5Plugin() {
    }

    public H5Plugin(H5WebView webView) {
        this.mWebView = webView;
    }

    public H5Plugin(H5Fragment fragment) {
        // With a null fragment, attach gets a null host and a null web view, so every field stays
        // unset.
        attach(fragment, fragment == null ? null : fragment.getWebView());
    }

    /** Called by the web view once the page's plugins are in place: host is the page's fragment or activity. */
    public void attach(Object host, H5WebView webView) {
        // A null web view keeps the one set earlier, which lets setHybridv3AttachedView pass null.
        if (webView != null) {
            this.mWebView = webView;
        }
        if (host instanceof H5Fragment) {
            this.h5Fragment = (H5Fragment) host;
        }
        // Any Fragment gives its activity, which is null while the fragment is detached.
        if (host instanceof Fragment) {
            this.h5Activity = ((Fragment) host).getActivity();
        } else if (host instanceof Activity) {
            this.h5Activity = (Activity) host;
        }
    }

    /** A hybrid3 page's host (fragment or activity) and web view: the plugin works for that page from now on. */
    public void setHybridv3AttachedView(Object host, android.webkit.WebView webView) {
        this.hybridv3WebView = webView;
        attach(host, null);
    }

    public void callBackToH5(String tagName, Object result) {
        callBackToH5(tagName, null, result);
    }

    /** Answers the page's call tagName with result; a non-empty errorCode marks a failure. */
    public void callBackToH5(String tagName, String errorCode, Object result) {
        // With no web view or tag the answer is dropped, since the page matches answers by tag.
        if (mWebView == null || TextUtils.isEmpty(tagName)) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("tagname", tagName);
            message.put("error_code", errorCode == null ? "" : errorCode);
            // Strings go as they are. Anything else must print as a JSON object; text that does
            // not parse as one, such as a JSONArray's, is sent through the catch as a string.
            message.put("param", result == null ? JSONObject.NULL : result instanceof String ? result : new JSONObject(result.toString()));
        } catch (JSONException e) {
            try {
                message.put("param", String.valueOf(result));
            } catch (JSONException ignored) {
            }
        }
        // The guard makes the script do nothing on pages without window.app.callback.
        final String script = "window.app && window.app.callback && window.app.callback(" + message + ");";
        // Posted to the main thread for the web view call; mWebView is read again there because it
        // may have changed since.
        handler.post(() -> {
            if (mWebView != null) {
                mWebView.executeJS(script);
            }
        });
    }
}
