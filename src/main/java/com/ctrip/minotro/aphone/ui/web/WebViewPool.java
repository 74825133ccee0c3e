/*
 * Keeps at most one WebView loaded ahead of time for a single URL, so a page that opens that URL
 * can take it instead of building and loading a new one. preload and preloadUrlWithScript create
 * the view, start loading and record a key from normalizeUrl. acquire hands the view over only
 * when the requested URL gives the same key, then forgets it. release puts a used view back under
 * its URL's key, while clear and any replacement destroy the held view. All pool state changes
 * inside methods synchronized on the pool, and a one-shot flag can make the next acquire refuse.
 */
package com.ctrip.minotro.aphone.ui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.app.trace.DebugTrace;
import com.android.common.utils.StringUtils;
import com.android.common.view.webkit.HWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class WebViewPool {
    /**
     * Volatile so the double-checked lock in getInstance never lets another thread see a partly
     * built pool.
     */
    private static volatile WebViewPool instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the application context is held, so the long-lived pool does not keep the Activity or
     * other short-lived context it was given alive.
     */
    private final Context appContext;

    /**
     * The pooled view, its URL as loaded (fragment kept) and the fragment-free key used for
     * matching are set and cleared together.
     */
    private HWebView preloadedWebView;
    private String preloadedUrl;
    private String preloadedUrlKey;
    // 表示 下一个 open 是否应该用新 Web 容器；默认 false
    private boolean nextOpenUseNewContainer = false;

    /**
     * Only the first call's context is used; later calls return the existing pool and ignore their
     * argument. Each method starts with a PatchProxy check that, when it reports support, returns
     * its result and skips the body. AppMethodBeat.i and o bracket the body, so every early return
     * also calls o.
     */
    public static WebViewPool getInstance(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9995, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (WebViewPool) proxyResult.result;
        }
        AppMethodBeat.i(3528);
        // The second null check inside the lock stops two threads that both saw null from each
        // building a pool.
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool(context);
                }
            }
        }
        WebViewPool webViewPool = instance;
        AppMethodBeat.o(3528);
        return webViewPool;
    }

    /**
     * The context must be non-null, since getApplicationContext is called on it.
     */
    public WebViewPool(Context context) {
        AppMethodBeat.i(3521);
        this.appContext = context.getApplicationContext();
        AppMethodBeat.o(3521);
    }

    @Nullable
    public synchronized PooledWebViewHolder acquire(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9998, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (PooledWebViewHolder) proxyResult.result;
        }
        AppMethodBeat.i(3567);
        // The flag is reset before any other check, so it refuses exactly one acquire, even when
        // nothing is pooled.
        if (nextOpenUseNewContainer) {
            // 消费掉这次“新容器”标志，确保仅本次生效
            nextOpenUseNewContainer = false;
            traceCustomInfo("acquire",  "nextOpenUseNewContainer=true, return null");
            AppMethodBeat.o(3567);
            return null;
        }
        if (url == null || url.trim().isEmpty() || preloadedWebView == null || preloadedUrlKey == null) {
            AppMethodBeat.o(3567);
            return null;
        }
        if (!normalizeUrl(url.trim()).equals(preloadedUrlKey)) {
            AppMethodBeat.o(3567);
            return null;
        }
        PooledWebViewHolder holder = new PooledWebViewHolder(preloadedWebView, preloadedUrl);
        preloadedWebView = null;
        preloadedUrl = null;
        preloadedUrlKey = null;
        AppMethodBeat.o(3567);
        return holder;
    }

    /**
     * Destroys and forgets the pooled view, or does nothing if none is held; views already handed
     * out by acquire are untouched.
     */
    public synchronized void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10000, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3582);
        destroyPreloaded();
        AppMethodBeat.o(3582);
    }

    /**
     * Same as preloadUrlWithScript with no script.
     */
    public synchronized void preload(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9996, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3534);
        preloadUrlWithScript(url, null);
        AppMethodBeat.o(3534);
    }

    /**
     * Blank URLs are ignored. If the pooled key equals the new key the call returns at once,
     * keeping the loaded view and not running the new script. A different key destroys the old
     * view first, so only one view is ever held.
     */
    public synchronized void preloadUrlWithScript(String url, @Nullable final String script) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, script}, this, changeQuickRedirect, false, 9997, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(3552);
        traceCustomInfo("preloadUrl",  "url:" + StringUtils.changeNullOrWhiteSpace(url));
        if (url == null || url.trim().isEmpty()) {
            AppMethodBeat.o(3552);
            return;
        }
        String trimmedUrl = url.trim();
        String urlKey = normalizeUrl(trimmedUrl);
        if (urlKey.isEmpty()) {
            AppMethodBeat.o(3552);
            return;
        }
        if (preloadedWebView != null) {
            if (urlKey.equals(preloadedUrlKey)) {
                AppMethodBeat.o(3552);
                return;
            }
            destroyPreloaded();
        }
        preloadedWebView = createWebView();
        // Registered before any page loads, so the "AndroidJs" object is present from the first
        // page.
        preloadedWebView.addJavascriptInterface(new PooledWebViewAndroidJs(preloadedWebView), "AndroidJs");
        preloadedWebView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Runs the script at every page start, including later navigations in this view, and
            // ignores any error from it so the load goes on.
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, pageUrl, favicon}, this, changeQuickRedirect, false, 10006, new Class[]{WebView.class, String.class, Bitmap.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3526);
                super.onPageStarted(view, pageUrl, favicon);
                try {
                    if (!StringUtils.isNullOrWhiteSpace(script) && view != null) {
                        view.evaluateJavascript(StringUtils.changeNullOrWhiteSpace(script), null);
                    }
                } catch (Exception e) {
                }
                traceCustomInfo("preloadUrl",  "onPageStarted_evaluateJavascript_scriptString:" + script);
                AppMethodBeat.o(3526);
            }

            // After each page finishes, PooledWebViewUtils.appendVConsole is applied to the view.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 10007, new Class[]{WebView.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3533);
                super.onPageFinished(view, url);
                PooledWebViewUtils.appendVConsole(view);
                traceCustomInfo("preloadUrl", "onPageFinished:");
                AppMethodBeat.o(3533);
            }
        });
        // The script is also run once right after loadUrl is issued, without waiting for
        // onPageStarted.
        preloadedWebView.loadUrl(trimmedUrl);
        if (!StringUtils.isNullOrWhiteSpace(script)) {
            preloadedWebView.evaluateJavascript(StringUtils.changeNullOrWhiteSpace(script), null);
        }
        // The trimmed URL is kept as given, while the key has its fragment removed.
        preloadedUrl = trimmedUrl;
        preloadedUrlKey = urlKey;
        // The static flag on PooledWebViewAndroidJs is set to true for every new preload.
        PooledWebViewAndroidJs.pageLoading = true;
        traceCustomInfo("preloadUrl",  "end");
        AppMethodBeat.o(3552);
    }

    /**
     * Decides whether the next acquire returns null; acquire sets it back to false once it has
     * used it.
     */
    public synchronized void setNextOpenUseNewContainer(boolean use) {
        nextOpenUseNewContainer = use;
    }

    // Pool key: trimmed URL without its fragment
    private static String normalizeUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 10002, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(3600);
        if (url == null) {
            String emptyKey = "";
            AppMethodBeat.o(3600);
            return emptyKey;
        }
        String trimmedUrl = url.trim();
        if (trimmedUrl.isEmpty()) {
            String emptyKey = "";
            AppMethodBeat.o(3600);
            return emptyKey;
        }
        LogUtil.d("normalizeUrlForPool trimmed:" + trimmedUrl);
        try {
            String withoutFragment = Uri.parse(trimmedUrl).buildUpon().fragment(null).build().toString();
            LogUtil.d("normalizeUrlForPool withoutFragment:" + withoutFragment);
            if (withoutFragment != null) {
                trimmedUrl = withoutFragment;
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(3600);
        return trimmedUrl;
    }

    /**
     * Pairs a handed-out view with the URL it was loaded for; release rebuilds the key from that
     * URL.
     */
    public static class PooledWebViewHolder {
        public final HWebView webView;
        public final String url;

        public PooledWebViewHolder(HWebView webView, String url) {
            this.webView = webView;
            this.url = url;
        }
    }

    /**
     * Called only from synchronized methods, so the three fields change under the pool lock.
     */
    private void destroyPreloaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10001, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3588);
        traceCustomInfo("destroyPreloaded",  "start");
        HWebView webView = this.preloadedWebView;
        if (webView != null) {
            destroyWebView(webView);
            this.preloadedWebView = null;
            this.preloadedUrl = null;
            this.preloadedUrlKey = null;
        }
        traceCustomInfo("destroyPreloaded",  "end");
        AppMethodBeat.o(3588);
    }

    /**
     * Built from the application context. Layout -1 is MATCH_PARENT for both sides, and cache mode
     * -1 is LOAD_DEFAULT. JavaScript, DOM storage and databases are on, and pinch zoom works with
     * the on-screen zoom buttons hidden.
     */
    private HWebView createWebView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10003, new Class[0]);
        if (proxyResult.isSupported) {
            return (HWebView) proxyResult.result;
        }
        AppMethodBeat.i(3610);
        HWebView webView = new HWebView(this.appContext);
        webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(-1);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        AppMethodBeat.o(3610);
        return webView;
    }

    /**
     * Returns a view to the pool for reuse. It is first detached from its parent, since a view can
     * have only one parent. Any other view already pooled is destroyed before being replaced. The
     * key is recomputed from the holder's URL, so a later acquire matches it the same way.
     */
    public synchronized void release(PooledWebViewHolder holder) {
        // A null holder or null view leaves the pool as it was.
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 9999, new Class[]{PooledWebViewHolder.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3580);
        traceCustomInfo("release",  "start");
        if (holder != null) {
            View view = holder.webView;
            if (view != null) {
                if (view.getParent() != null) {
                    ((ViewGroup) holder.webView.getParent()).removeView(holder.webView);
                }
                // Compared by identity, so releasing the view that is already pooled keeps it
                // instead of destroying it.
                if (this.preloadedWebView != holder.webView) {
                    destroyPreloaded();
                }
                this.preloadedWebView = holder.webView;
                this.preloadedUrl = holder.url;
                this.preloadedUrlKey = normalizeUrl(holder.url);
                traceCustomInfo("release",  "end");
                AppMethodBeat.o(3580);
                return;
            }
        }
        AppMethodBeat.o(3580);
    }

    /**
     * Static so any WebView, pooled or not, can be torn down. The steps detach it, stop loading,
     * turn off JavaScript, clear history, SSL choices and cache (disk included), and show
     * about:blank. destroy comes last because the view must not be used after it. An exception
     * ends the steps early and is not rethrown.
     */
    public static void destroyWebView(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 10004, new Class[]{WebView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3623);
        traceCustomInfo("destroyWebView", "start");
        if (webView == null) {
            AppMethodBeat.o(3623);
            return;
        }
        try {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.clearCache(true);
            webView.clearView();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
        }
        traceCustomInfo("destroyWebView",  "end");
        AppMethodBeat.o(3623);
    }

    /**
     * Records a custom debug log under the tag "WebViewPool", with the step and detail in a map
     * under "name" and "data".
     */
    public static void traceCustomInfo(String name, String data) {
        if (PatchProxy.proxy(new Object[]{name, data}, null, changeQuickRedirect, true, 10005, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3631);
        Map map = new HashMap<>();
        map.put("name", name);
        map.put("data", data);
        DebugTrace.traceCustomInfoLog("WebViewPool", map);
        AppMethodBeat.o(3631);
    }
}
