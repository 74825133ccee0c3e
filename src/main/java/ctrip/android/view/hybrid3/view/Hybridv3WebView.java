/*
 * A WebView that hosts the hybrid3 render page and serves its bundled files from a local work
 * directory. After construction, initHybridv3Webview registers the __CLIB JavaScript bridge,
 * applies settings, installs the clients and then loads the render page. Requests to the local
 * bundle host are answered from hybridWorkDir with CORS headers, and all other URLs go to the
 * normal network path. Page, history, URL-loading and console events go to the optional listener
 * set through setWebViewEventListener and are echoed to the logs and the Bus. Each finished page
 * also raises a web_view_finished_load event on JSCoreEvent, and almost every method first lets
 * PatchProxy substitute a patched result.
 */
package ctrip.android.view.hybrid3.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.bus.Bus;
import ctrip.android.pkg.util.PackageCacheUtil;
import ctrip.android.view.h5.HybridConfig;
import ctrip.android.view.h5.url.H5URL;
import ctrip.android.view.h5.util.H5Util;
import ctrip.android.view.h5.view.H5WebView;
import ctrip.android.view.h5.view.VideoEnabledWebChromeClient;
import ctrip.android.view.h5.view.VideoEnabledWebView;
import ctrip.android.view.hybrid3.plugin.JSCoreEvent;
import ctrip.android.view.hybrid3.plugin.WebviewPlugin;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Hybridv3WebView extends VideoEnabledWebView {

    /**
     * Hot-patch hook read by every PatchProxy.proxy call below; when a patch reports isSupported,
     * the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prefix for every LogUtil line and every message sent through printLogInfo, so output from
     * this view can be filtered by one tag.
     */
    private static final String tag = "CtripHybrid3-" + Hybridv3WebView.class.getSimpleName();

    /**
     * Built lazily by getResourceHeaders and then reused, so every intercepted response shares
     * this one map instance.
     */
    private Map<String, String> resourceHeaders;
    /**
     * Optional receiver of page events; every forwarding call checks it for null, so the view
     * works without one.
     */
    private H5WebView.IWebViewEventListener mwebViewEventListener;
    /**
     * Captured once in the constructor; shouldInterceptRequest and isInsideWorkDir both read it,
     * so a path change after construction is not seen.
     */
    private String hybridWorkDir;
    /**
     * One-shot flag for setWindowNameIfNeed; once true, later calls do nothing.
     */
    private boolean isWindowNameSet = false;

    public Hybridv3WebView(final Context context) {
        this(context, null);
    }

    /**
     * Construction only prepares state and the layer type; nothing is loaded until
     * initHybridv3Webview is called.
     */
    public Hybridv3WebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        hybridWorkDir = H5URL.getHybridWebappAbsolutePath();
        setBackgroundColor(0xfff5f5f5);
        disableHardwareAccOnMiui6();
    }

    /**
     * Reads a system property through the hidden Build.getString method by reflection. Only the
     * exact value "V6" switches the view to a software layer. If the method is missing or the call
     * fails, the exception is printed and the default layer stays.
     */
    private void disableHardwareAccOnMiui6() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29650, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            Method method = Build.class.getDeclaredMethod("getString", String.class);
            method.setAccessible(true);
            String version = (String) method.invoke(null, "ro.miui.ui.version.name");
            if ("V6".equals(version)) {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: the bridge and the clients must be in place before loadUrl, because the
     * render page is served by the interceptor installed in initWebViewSetting.
     */
    public void initHybridv3Webview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29640, new Class[0], void.class).isSupported) {
            return;
        }
        addPlugins();
        initWebViewSetting();
        String webPageUrl = "http://hybrid3.local-bundle.example/hybrid3/base/render.html";
        // This URL points at the local bundle host, so the request is answered from hybridWorkDir
        // as a file under hybrid3/base rather than fetched from the network.
        loadUrl(webPageUrl);
    }

    public void setWebViewEventListener(final H5WebView.IWebViewEventListener mwebViewEventListener) {
        this.mwebViewEventListener = mwebViewEventListener;
    }

    /**
     * Forwards to the listener only; with no listener the message is dropped, and it is never sent
     * to LogUtil or the Bus.
     */
    public void writeLog(final String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 29643, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (this.mwebViewEventListener != null) {
            this.mwebViewEventListener.writeLog(s);
        }
    }

    private String getCustomAppName() {
        String customAppName = "_Ctrip_";
        return customAppName;
    }

    /**
     * Also called again from onPageFinished on Nubia devices, so it may run more than once on the
     * same view.
     */
    public void addPlugins() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29641, new Class[0], void.class).isSupported) {
            return;
        }
        // On API 11 to 18 the platform registers these bridge objects on its own, so they are
        // removed before the app's own __CLIB bridge is added.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.removeJavascriptInterface("searchBoxJavaBridge_");
            this.removeJavascriptInterface("accessibility");
            this.removeJavascriptInterface("accessibilityTraversal");
        }
        this.addJavascriptInterface(new WebviewPlugin(), "__CLIB");
    }

    /**
     * Each guarded block only calls a setter on the API level where that setter exists. The
     * clients installed at the end route page events and resource loading for this view.
     */
    private void initWebViewSetting(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29642, new Class[0], void.class).isSupported) {
            return;
        }
        WebSettings webSetting = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
        // The condition is strictly above KITKAT, so remote debugging is enabled only on API 20
        // and later, and only in the test environment.
        if (Env.isTestEnv() && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        DeviceUtil.isTablet();
        // Stores the stock user agent before the next line replaces it, so this call must stay
        // ahead of setUserAgentString.
        DeviceUtil.setUserAgentWebview(webSetting.getUserAgentString());
        webSetting.setUserAgentString(AppInfoConfig.getAppUserAgent());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSetting
                    .setAllowContentAccess(true);
        }
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // getDir creates the private directory if it is missing. The database store and the app
        // cache share the same path.
        if(this.getContext() != null) {
            String dir = this.getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            webSetting.setDatabasePath(dir);
            webSetting.setAppCachePath(dir);
        }
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCacheMaxSize(10506250L);
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        CookieManager.getInstance().setAcceptCookie(true);
        this.setWebViewClient(getWebClient());
        // Console output from page scripts goes to LogUtil, to the listener and to the Bus. The
        // return value is left to the parent client, so this override adds logging without
        // changing how messages are handled.
        this.setWebChromeClient(new VideoEnabledWebChromeClient() {
            @Override
            public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 29654, new Class[]{ConsoleMessage.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                final String logMsg = consoleMessage.message();
                final int lineNumber = consoleMessage.lineNumber();
                final String sourceId = consoleMessage.sourceId();
                final String chromeMsg = "\u65e5\u5fd7:" + logMsg;
                LogUtil.e(tag, "chrome msg:" + chromeMsg);
                LogUtil.e(tag, "lineNumber:" + lineNumber);
                LogUtil.e(tag, "sourceID:" + sourceId);
                Hybridv3WebView.this.writeLog(chromeMsg);
                Hybridv3WebView.this.printLogInfo(chromeMsg);
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    /**
     * Builds a new client on every call, and that client keeps references to this view's listener,
     * work directory and header map.
     */
    private WebViewClient getWebClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29645, new Class[0], WebViewClient.class);
        if (result.isSupported) {
            return (WebViewClient) result.result;
        }
        return new WebViewClient() {

                @Override
                public void onReceivedError(final WebView webview, final int errorCode, final String errDescription, final String errUrl) {
                    if (PatchProxy.proxy(new Object[]{webview, errorCode, errDescription, errUrl}, this, changeQuickRedirect, false, 29659, new Class[]{WebView.class, int.class, String.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    super.onReceivedError(webview, errorCode, errDescription, errUrl);
                }

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 29661, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
                    if (result.isSupported) {
                        return (WebResourceResponse) result.result;
                    }
                    // An empty URL skips the local lookup and goes straight to the default
                    // handling.
                    if(TextUtils.isEmpty(url)) {
                        return super.shouldInterceptRequest(view, url);
                    }

                    // Requests to the local bundle host are served from the hybrid work directory
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath();
                    String host = uri.getHost();
                    // Only an exact host match is served locally. For example, path
                    // "/hybrid3/base/render.html" loses its leading slash and is appended to
                    // hybridWorkDir. The join adds no separator, so the result depends on
                    // hybridWorkDir ending with one.
                    if ("hybrid3.local-bundle.example".equals(host)) {
                        if(!TextUtils.isEmpty(path) && path.startsWith("/")) {
                            path = path.substring(1);
                        }
                        path = hybridWorkDir + path;
                        File file = new File(path);
                        // A missing file, or a path that resolves outside the work directory,
                        // falls through to the default handling instead of being served.
                        if (file.exists() && isInsideWorkDir(file)) {
                            try {
                                MimeTypeMap map = MimeTypeMap.getSingleton();
                                // The MIME type comes from the extension, so "render.html" maps to
                                // "html" and then to its registered type. An unknown extension
                                // yields a null type, while the charset is always reported as
                                // utf-8.
                                String ext = MimeTypeMap.getFileExtensionFromUrl(path);
                                String type = map.getMimeTypeFromExtension(ext);
                                FileInputStream fis = new FileInputStream(file);
                                WebResourceResponse rsp = new WebResourceResponse(type, "utf-8", fis);
                                return wrapResponse(rsp);
                            } catch (Exception e) {
                                // An open or wrap failure is logged with the resolved path, and
                                // the request then falls through to the default handling below.
                                LogUtil.e(tag, "hybrid3 webview loadurl error, path:" + path);
                                e.printStackTrace();
                            }
                        }
                    }
                    return super.shouldInterceptRequest(view, url);
                }

                // Adds the shared CORS headers so page scripts can read these local files as
                // cross-origin responses. Below API 21 the response is returned without any
                // headers.
                private WebResourceResponse wrapResponse(WebResourceResponse rsp) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 29662, new Class[]{WebResourceResponse.class}, WebResourceResponse.class);
                    if (result.isSupported) {
                        return (WebResourceResponse) result.result;
                    }
                    // Response headers can only be set from API 21 on
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        rsp.setResponseHeaders(getResourceHeaders());
                    }
                    return rsp;
                }
                @Override
                public void onPageStarted(final WebView webview, final String url, final Bitmap favicon) {
                    if (PatchProxy.proxy(new Object[]{webview, url, favicon}, this, changeQuickRedirect, false, 29658, new Class[]{WebView.class, String.class, Bitmap.class}, void.class).isSupported) {
                        return;
                    }
                    // The listener hears about the start before the parent client does, whereas
                    // doUpdateVisitedHistory below calls the parent first.
                    if (Hybridv3WebView.this.mwebViewEventListener != null) {
                        Hybridv3WebView.this.mwebViewEventListener.onPageStarted(webview, url, favicon);
                    }
                    super.onPageStarted(webview, url, favicon);
                }

                @Override
                public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
                    if (PatchProxy.proxy(new Object[]{view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29655, new Class[]{WebView.class, String.class, Boolean.TYPE}, void.class).isSupported) {
                        return;
                    }
                    super.doUpdateVisitedHistory(view, url, isReload);
                    if (Hybridv3WebView.this.mwebViewEventListener != null) {
                        Hybridv3WebView.this.mwebViewEventListener.updateVisitedHistory(view, url, isReload);
                    }
                }

                @Override
                public void onReceivedSslError(final WebView webview, final SslErrorHandler handler, final SslError error) {
                    if (PatchProxy.proxy(new Object[]{webview, handler, error}, this, changeQuickRedirect, false, 29657, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, void.class).isSupported) {
                        return;
                    }
                    // The decision to proceed or cancel is handed to the business config. This
                    // client does not notify the listener of SSL errors.
                    HybridConfig.getHybridBusinessConfig().handleWebViewSSLError(handler, false);
                }

                @Override
                public void onPageFinished(final WebView webview, final String url) {
                    if (PatchProxy.proxy(new Object[]{webview, url}, this, changeQuickRedirect, false, 29660, new Class[]{WebView.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    super.onPageFinished(webview, url);

                    // On Nubia devices the bridge setup is run again after every finished load.
                    if (DeviceUtil.isNubia()) {
                        addPlugins();
                    }
                    final String logStr = "\u9875\u9762\u52a0\u8f7d\u5b8c\u6210: " + url;
                    if (Hybridv3WebView.this.mwebViewEventListener != null) {
                        Hybridv3WebView.this.mwebViewEventListener.writeLog(logStr);
                        // canGoForward and canGoBack are read at the moment the page finishes, so
                        // the listener gets the navigation state that follows this load.
                        Hybridv3WebView.this.mwebViewEventListener.onPageFinished(webview, url, Hybridv3WebView.this.canGoForward(), Hybridv3WebView.this.canGoBack());
                    }
                    // Runs on every finished page, so the JS event fires once per load, including
                    // reloads and in-page navigations that reach onPageFinished.
                    webViewLoadFinished();
                    Hybridv3WebView.this.printLogInfo(logStr);
                }

                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 29656, new Class[]{WebView.class, String.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    final String logStr = "\u52a0\u8f7dURL :" + url;
                    Hybridv3WebView.this.printLogInfo(logStr);
                    // A true result from the listener consumes the URL. False, or no listener at
                    // all, leaves the decision to the default client.
                    if (Hybridv3WebView.this.mwebViewEventListener != null) {
                        Hybridv3WebView.this.mwebViewEventListener.writeLog(logStr);
                        final boolean isProcess = Hybridv3WebView.this.mwebViewEventListener.overrideUrlLoading(view, url);
                        if (isProcess) {
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            };
    }

    /**
     * Only lowers the package usage count for productCode; it does not clear the view's history,
     * cache or cookies.
     */
    public void clear(String productCode) {
        if (PatchProxy.proxy(new Object[]{productCode}, this, changeQuickRedirect, false, 29648, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        PackageCacheUtil.decreaseProductUsedCount(productCode);
    }

    /**
     * Sets window.name of the page once through JavaScript.
     */
    private synchronized void setWindowNameIfNeed(WebView webview, String windowName) {
        if (PatchProxy.proxy(new Object[]{webview, windowName}, this, changeQuickRedirect, false, 29647, new Class[]{WebView.class, String.class}, void.class).isSupported) {
            return;
        }

        // The flag is set before the empty check, so a call with an empty name still uses up the
        // single attempt.
        if (!isWindowNameSet) {
            isWindowNameSet = true;
            if (StringUtil.emptyOrNull(windowName)) {
                return;
            }
            try {
                // For a name "abc" this loads "javascript:window.name=JSON.stringify('abc')". A
                // webview that is not a Hybridv3WebView throws ClassCastException, which the catch
                // below prints.
                String javascript = String.format("window.name=JSON.stringify('%s')", windowName);
                ((Hybridv3WebView)webview).loadUrl("javascript:" + javascript);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both paths are made canonical, so ".." segments and symlinks are resolved before comparing.
     * With base "/d/webapp", "/d/webapp/a.js" passes and "/d/webappx/a.js" fails, because the
     * prefix must end with a separator. Any IOException counts as outside the directory.
     */
    private boolean isInsideWorkDir(File file) {
        try {
            // A null hybridWorkDir becomes an empty path, which resolves to the process working
            // directory.
            String base = new File(hybridWorkDir == null ? "" : hybridWorkDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private Map<String, String> getResourceHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29649, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        // Built on first use only; the wildcard origin lets pages from any origin read the
        // intercepted files.
        if(this.resourceHeaders == null) {
            this.resourceHeaders = new HashMap<>();
            this.resourceHeaders.put("Access-Control-Allow-Origin", "*");
            this.resourceHeaders.put("Access-Control-Allow-Headers", "Content-Type");
        }
        return this.resourceHeaders;
    }

    private void printLogInfo(final String logInfo) {
        if (PatchProxy.proxy(new Object[]{logInfo}, this, changeQuickRedirect, false, 29644, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Sends the tag-prefixed text over the Bus; whatever handles
        // "reactnative/print_log_message" decides where it ends up.
        Bus.callData(this.getContext(), "reactnative/print_log_message", new Object[] { tag + " , " + logInfo });
    }

    // Notifies the JS side that the web view finished loading
    private void webViewLoadFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29646, new Class[0], void.class).isSupported) {
            return;
        }
        // A JSONException while building the arguments is printed, and in that case the event is
        // not triggered.
        try {
            final JSONObject args = new JSONObject();
            args.put("version", H5Util.getAppVersion(this.getContext()));
            args.put("platform", "2");
            args.put("extSouceID", HybridConfig.getHybridBusinessConfig().getExtSourceId());
            // Gives values such as "Android_28", built from the numeric API level rather than the
            // release name.
            args.put("osVersion", "Android_" + Build.VERSION.SDK_INT);
            JSCoreEvent.getInstance().triggerEvent(args, "web_view_finished_load");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface IWebViewEventListener {
        void onPageFinished(WebView webView, String url, boolean canGoForward, boolean canGoBack);

        void onPageStarted(WebView webView, String url, Bitmap favicon);

        boolean overrideUrlLoading(WebView webView, String url);

        void receivedError(WebView webView, int errorCode, String description, String failingUrl);

        void receivedSslError(WebView webView, SslErrorHandler handler, SslError error);

        void updateVisitedHistory(WebView webView, String url, boolean isReload);

        void writeLog(String log);
    }
}
