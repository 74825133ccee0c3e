/*
 * Static WebView helpers: configureWebView applies one fixed set of settings and turns on cookies,
 * and buildCallbackScript turns a JSON object into a script that hands it, Base64-encoded, to the
 * page's __bridge_callback. Both first ask PatchProxy, and when it reports isSupported they return
 * at once, buildCallbackScript returning the proxy's result instead of building its own.
 */
package com.ctrip.ebooking.aphone.ui.h5.util;

import android.content.Context;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class H5Global {

    public static String lastError = "";
    public static boolean isDebug;
    public static boolean isLoaded;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String bridgeName = "";

    public static void configureWebView(@NonNull Context context, @NonNull WebView webView) {
        if (PatchProxy.proxy(new Object[]{context, webView}, null, changeQuickRedirect, true, 8324, new Class[]{Context.class, WebView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3871);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // MIXED_CONTENT_NEVER_ALLOW, so HTTPS pages may not load HTTP resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);
        // getDir creates the app-private "database" directory if it is missing and returns its
        // path.
        settings.setDatabasePath(context
                .getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE)
                .getPath());
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //允许cookie
        CookieManager.getInstance()
                .setAcceptCookie(true);

        AppMethodBeat.o(3871);
    }

    public static String buildCallbackScript(JSONObject callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 8323, new Class[]{JSONObject.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(3852);
        if (callback == null) {
            AppMethodBeat.o(3852);
            return "";
        }
        // NO_WRAP keeps the Base64 text free of line breaks, and its alphabet has no quotes or
        // backslashes, so it fits the JS string literal without escaping. For {} the result is
        // try{ __bridge_callback("e30=");} catch(e){;}, and the try swallows errors such as an
        // undefined __bridge_callback.
        String callbackScript = "try{ __bridge_callback(\"" + Base64.encodeToString(callback.toString().getBytes(), Base64.NO_WRAP) + "\");} catch(e){;}";
        AppMethodBeat.o(3852);
        return callbackScript;
    }
}
