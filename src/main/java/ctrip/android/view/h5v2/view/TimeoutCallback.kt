/*
 * Handles a page timeout for the H5Timeout listener: it flags the web view as timed out, stops
 * loading, hides the activity's loading view and calls the view's content upload.
 */
package ctrip.android.view.h5v2.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/*
 * timeout callback listener
 */
class TimeoutCallback : H5Timeout.Callback {

    override fun invoke(webView: H5BaseWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 29014, arrayOf<Class<*>>(H5BaseWebView::class.java)).isSupported) {
            return
        }
        webView?.also {
            it.isWebPageLoadTimeout = true
            // stop loading
            it.stopLoading()
            // hide loading view in activity
            it.hideLoadingViewInActivity()
            // upload web view content
            try {
                // Exceptions from the upload are swallowed so that the timeout handling already
                // applied stays in effect.
                it.uploadWebViewContent()
            } catch (ex: Exception) { }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
