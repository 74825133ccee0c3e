package ctrip.android.view.h5;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.android.view.h5.plugin.H5Plugin;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.h5.view.H5WebView;
import ctrip.foundation.config.AppInfoConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business hooks of the H5 container, given by the app (HybridInit). The few with a default
 * here give the container's base values.
 */
public abstract class HybridDefaultBusinessConfig {

    /** Adds the JavaScript plugins of a page (host is its fragment or activity) to the web view and the list. */
    public abstract void addPlugins(Object host, H5WebView h5WebView, List<H5Plugin> list);

    public abstract void checkToSetCookie();

    public abstract void clearMessageBoxMsg();

    public abstract void commonShare(Activity activity, String tag, String title, String content, String url);

    public abstract boolean defaultHideNavBar();

    public abstract void downloadFile(String downloadURL, String saveFileName, String extraDirName);

    public abstract boolean getEnableWebviewZoom();

    public abstract void getMessageBoxMsgStatus(Context context, boolean flag, HybridConfig.MessageBoxStatusCallback callback);

    /**
     * type selects the business module's job, as in H5BusinessJob (4 for payment).
     */
    public abstract H5BusinessJob getBusinessJob(int type);

    public abstract Activity getCurrentActivity();

    public abstract Class getH5TestClazz();

    public abstract String getExtSourceId();

    public abstract String getUserId();

    public abstract boolean isHomeCreated();

    public abstract boolean isMemberLogin();

    /**
     * Returning true takes charge of valueCallback, which must then get onReceiveValue (null on
     * cancel), as with WebChromeClient.onShowFileChooser.
     */
    public abstract boolean onShowFileChooser(H5Fragment h5Fragment, WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

    public abstract void putUserData(Context context, String key, String value);

    /** Extra headers sent with a page request; none by default. */
    public Map<String, String> getAdditionalHttpHeaders(String url) {
        // A new mutable map on every call, so callers may add their own headers to it.
        return new HashMap<>();
    }

    /** Parameters handed to a page when it starts: platform, OS and app version. */
    public JSONObject getHybridInitParams(Context context) {
        JSONObject params = new JSONObject();
        // JSONObject.put with a null value removes the key, so an unknown app id or version simply
        // leaves that key out. A JSONException logs and returns the keys put so far.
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
        // A null handler does nothing, yet the method still returns proceed.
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

    /**
     * The app's plugins for hybrid3 pages, put in the list and in the map under their JS names. By
     * default there are none; the app's config adds its own.
     */
    public void initHybridv3Plugins(java.util.ArrayList<H5Plugin> pluginList, Map<String, H5Plugin> allPlugin) {
    }

    /**
     * The plugins a hybrid3 page's fragment needs (title bar, page events), added like
     * initHybridv3Plugins. By default there are none.
     */
    public void initHybridv3ViewPlugins(androidx.fragment.app.Fragment hybridv3Fragment, java.util.ArrayList<H5Plugin> pluginList, Map<String, H5Plugin> allPlugin) {
    }
}
