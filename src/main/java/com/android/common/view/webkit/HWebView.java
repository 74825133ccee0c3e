/*
 * A WebView whose every constructor applies one fixed configuration through initWebView.
 * JavaScript, DOM storage and database are on; file access, plugins, password and form saving,
 * mixed content and zoom are off; text stays at 100% and the user agent gains the app's version
 * name. History and form data are cleared on each setup, and the cache too when asked. Each
 * non-constructor method first hands its arguments to PatchProxy.proxy with changeQuickRedirect
 * and returns at once if the result reports isSupported; otherwise its body runs between
 * AppMethodBeat.i and AppMethodBeat.o with a matching id.
 */
package com.android.common.view.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.android.common.utils.StringUtils;
import com.android.common.utils.UtilsDebugTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HWebView extends WebView {

    /**
     * Static, so one value is shared by all instances and passed to every PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HWebView(Context context) {
        super(context);

        AppMethodBeat.i(18710);
        initWebView();
        AppMethodBeat.o(18710);
    }

    public HWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        AppMethodBeat.i(18711);
        initWebView();
        AppMethodBeat.o(18711);
    }

    public HWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        AppMethodBeat.i(18712);
        initWebView();
        AppMethodBeat.o(18712);
    }

    /**
     * The four-argument WebView super constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        AppMethodBeat.i(18713);
        initWebView();
        AppMethodBeat.o(18713);
    }

    public void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5488, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(18714);
        // Runs the full setup without clearing the cache; history and form data are still cleared.
        initWebView(false, false);
        AppMethodBeat.o(18714);
    }

    /**
     * 初始化WebView相关设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(boolean clearCache, boolean includeDiskFiles) {
        // The booleans are boxed as Byte 1 or 0 while paramTypes still declares them boolean, e.g.
        // (true, false) becomes {1, 0}.
        Object[] args = {Byte.valueOf(clearCache ? (byte) 1 : (byte) 0), Byte.valueOf(includeDiskFiles ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {Boolean.TYPE, Boolean.TYPE};
        if (PatchProxy.proxy(args, this, redirect, false, 5489, paramTypes).isSupported) {
            return;
        }

        AppMethodBeat.i(18715);
        // includeDiskFiles only matters when clearCache is true; otherwise it is ignored.
        if (clearCache) {
            clearCache(includeDiskFiles);
        }
        setHorizontalScrollBarEnabled(false);//水平不显示小横条
        WebSettings websetting = getSettings();

        websetting.setAllowFileAccess(false);
        websetting.setSavePassword(false);
        websetting.setPluginState(WebSettings.PluginState.OFF);
        websetting.setDefaultTextEncodingName("UTF-8");//"gb2312"支持http取下来的中文部乱码

        //JS支持
        websetting.setJavaScriptEnabled(true); //可用JS获取页面内容，如果是app加载的页面，建议为false
        UtilsDebugTrace.traceCustomLog("ebk_app_webview", "HWebView_initWebView_setJavaScriptEnabled_true");
        websetting.setBlockNetworkImage(false);
        // With NEVER_ALLOW, an HTTPS page does not load HTTP subresources.
        websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        /*
         * Save wether your app uses file scheme, and disable it if
         * possible.
         *
         * !!Loading file scheme is not recommended!!
         */
        websetting.setAllowFileAccessFromFileURLs(false);
        websetting.setAllowUniversalAccessFromFileURLs(false);
        // Runs after the settings so the named JavaScript interface is removed on every
        // initialisation.
        disableSecurityRisk();
        //缓存支持
        websetting.setRenderPriority(WebSettings.RenderPriority.HIGH); // 优先级  WebSettings.RenderPriority.HIGH
        websetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        websetting.setDomStorageEnabled(true);
        websetting.setDatabaseEnabled(true);
        websetting.setGeolocationEnabled(true);//地理定位
        // Both clears run on every call, so calling initWebView on a view that has already loaded
        // pages drops its back and forward list.
        clearHistory(); //清除历史记录
        clearFormData();//清除表单数据

        // Together with overview mode, the page is laid out at its viewport width and then zoomed
        // out to fit the screen.
        websetting.setUseWideViewPort(true);//高清屏只能是	宽画面模式看起来才正常
        websetting.setLoadWithOverviewMode(true);// 缩放 WebView 使用宽度适合模式	页面看不全
        websetting.setSaveFormData(false);// 保存表单数据
        websetting.setSupportZoom(false);// 支持缩放
        websetting.setBuiltInZoomControls(false); // 支持手势缩放
        websetting.setDisplayZoomControls(false);// 隐藏缩放控件
        try {
            // Fixed at 100 so the system font scale does not resize page text; any exception is
            // printed and the setup goes on.
            websetting.setTextZoom(100);    // 文字缩放倍数必须为 100
        } catch (Exception e) {
            e.printStackTrace();
        }

        appendUuserAgentSetting(websetting);

        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        AppMethodBeat.o(18715);
    }

    /**
     * 追加userAgent
     *
     * @param webSettings
     */
    private void appendUuserAgentSetting(WebSettings webSettings) {
        if (PatchProxy.proxy(new Object[]{webSettings}, this, changeQuickRedirect, false, 5490, new Class[]{WebSettings.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(18716);
        try {
            String userAgent = webSettings.getUserAgentString();
            // If the default agent is "Mozilla/5.0 ..." and versionName is "3.2", the result is
            // "Mozilla/5.0 ...; EBKAPP-Android-3.2"; a null versionName concatenates as "null".
            userAgent = StringUtils.changeNull(userAgent) + "; EBKAPP-Android-" + getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            webSettings.setUserAgentString(userAgent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(18716);
    }

    private void disableSecurityRisk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5491, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(18717);
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        AppMethodBeat.o(18717);
    }
}
