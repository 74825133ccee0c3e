package ctrip.android.view.h5v2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.android.view.h5v2.view.H5WebView;
import ctrip.foundation.config.AppInfoConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business hooks of the new H5 container, given by the app (HybridInitV2). The few with a
 * default here give the container's base values.
 */
public abstract class HybridDefaultBusinessConfigV2 {

    /** The JavaScript plugins of a page (host is its fragment or activity). */
    public abstract List<H5Plugin> getH5Plugins(Object host, H5WebView webView);

    public abstract String getUserAgent();

    public abstract boolean isMemberLogin();

    public abstract void checkToSetCookie();

    public abstract String getExtSourceId();

    public abstract void getMessageBoxMsgStatus(Context context, boolean flag, HybridConfigV2.MessageBoxStatusCallback callback);

    public abstract void putUserData(Context context, String tag, String value);

    public abstract void commonShare(Activity activity, String tag, String title, String content, String url);

    public abstract void clearMessageBoxMsg();

    public abstract Activity getCurrentActivity();

    public abstract String getUserId();

    public abstract void downloadFile(String downloadURL, String saveFileName, String extraDirName);

    public abstract boolean defaultHideNavBar();

    /**
     * Return true only when valueCallback will be answered; the web view then waits for its
     * onReceiveValue.
     */
    public abstract boolean onShowFileChooser(Activity activity, WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

    public abstract H5BusinessJob getBusinessJob(int type);

    public abstract Class getH5TestClazz();

    public abstract boolean getEnableWebviewZoom();

    public abstract boolean isHomeCreated();

    /** Extra headers sent with a page request; none by default. */
    public Map<String, String> getAdditionalHttpHeaders(String url) {
        // Returns a new empty map on each call, so a caller may add to it without touching another
        // call's map.
        return new HashMap<>();
    }

    /** Parameters handed to a page when it starts: platform, OS and app version. */
    public JSONObject getHybridInitParams(Context context) {
        // The page reads the keys platform, osVersion, appId, version and clientId. A null value
        // from AppInfoConfig makes put drop that key.
        JSONObject params = new JSONObject();
        try {
            params.put("platform", "Android");
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("appId", AppInfoConfig.getAppId());
            params.put("version", AppInfoConfig.getAppVersionName());
            params.put("clientId", AppInfoConfig.getClientId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Answers a certificate error of a page: goes on when proceed is true, cancels the load
     * otherwise. Returns whether the page goes on.
     */
    public boolean handleWebViewSSLError(SslErrorHandler sslErrorHandler, boolean proceed) {
        // With a null handler nothing is answered. proceed is still returned, so the result tells
        // what was asked, not what happened.
        if (sslErrorHandler != null) {
            if (proceed) {
                sslErrorHandler.proceed();
            } else {
                sslErrorHandler.cancel();
            }
        }
        return proceed;
    }

    /** The app's name in the web view's user agent. */
    public String useragentAppName() {
        return AppInfoConfig.getAppUserAgent();
    }

    /** Whether a page's UBT log (described by its product name and page info) is to be dropped; none is by default. */
    public boolean blockUBTLogByProductName(Map<String, ?> pageInfo) {
        // Returning true drops that page's UBT log.
        return false;
    }
}
