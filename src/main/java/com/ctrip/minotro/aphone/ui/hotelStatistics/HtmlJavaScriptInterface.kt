/*
 * Lets a WebView page's script hand the page HTML to the supplied callback or close the hosting
 * activity. Once an instance is added to a WebView, only its @JavascriptInterface methods are
 * visible to page scripts.
 */
package com.ctrip.minotro.aphone.ui.hotelStatistics

import android.app.Activity
import android.webkit.JavascriptInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class HtmlJavaScriptInterface(val callback: (html: String) -> Unit, val activity: Activity) {
    init {
        AppMethodBeat.i(658)

        AppMethodBeat.o(658)
    }
    
    /**
     * WebView invokes this on its own background thread, not the main thread, so the callback runs
     * there as well.
     */
    @JavascriptInterface
    fun processHTML(html: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(html), this, changeQuickRedirect, false, 8971, arrayOf<Class<*>?>(
                    String::class.java
                )
            ).isSupported
        ) return
        AppMethodBeat.i(669)
        callback(html)
        AppMethodBeat.o(669)
    }

    /**
     * finish() is called from that same WebView thread.
     */
    @JavascriptInterface
    fun back() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8972, arrayOf()).isSupported) return
        AppMethodBeat.i(676)
        activity.finish()
        AppMethodBeat.o(676)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
