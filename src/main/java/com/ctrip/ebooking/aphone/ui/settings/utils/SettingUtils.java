/*
 * Keeps one process-wide HWebView created lazily on the first getWebView call; later calls return
 * that same instance and ignore the context they pass.
 */
package com.ctrip.ebooking.aphone.ui.settings.utils;

import android.content.Context;

import com.android.common.view.webkit.HWebView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SettingUtils {
    /**
     * volatile makes the double-checked null tests see a fully built view.
     */
    private static volatile HWebView webView;
    public static HWebView getWebView(Context context) {
        AppMethodBeat.i(3503);
        if(webView==null)
            synchronized (SettingUtils.class){
                // Second check under the class lock stops two racing threads from both creating a
                // view.
                if(webView==null)
                    webView=new HWebView(context);
            }
        AppMethodBeat.o(3503);
        return webView;
    }
}
