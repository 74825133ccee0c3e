package com.ctrip.minotro.aphone.ui.web;

import android.webkit.WebView;

import ctrip.foundation.util.LogUtil;

/**
 * Helpers shared by the pooled web views (PooledWebViewActivity, WebViewPool).
 */
public class PooledWebViewUtils {

    /**
     * With debug logging on, adds vConsole to the loaded page so its console can be read on the
     * device (the same script WebActivity adds).
     */
    public static void appendVConsole(WebView view) {
        if (!LogUtil.xlgEnabled() || view == null) {
            return;
        }
        view.evaluateJavascript("var newscript = document.createElement(\"script\");newscript.src=\"https://unpkg.com/vconsole@latest/dist/vconsole.min.js\";newscript.onload=function(){var vConsole = new window.VConsole({ theme: 'dark' });};document.body.appendChild(newscript);",
                null);
        LogUtil.d("onPageFinished appendVConsole");
    }
}
