/*
 * Relays back-press, cancel and page-finish events to one handler installed by init; calling init
 * again replaces that handler, and with no handler every call is ignored.
 */
package ctrip.business.performance

import android.app.Activity

object CTBackEventMonitor {
    public const val PAGE_TYPE_CRN = "crn"

    public const val PAGE_TYPE_NATIVE = "native"

    private var handler: CTBackEventHandler? = null

    fun init(handler: CTBackEventHandler) {
        CTBackEventMonitor.handler = handler
    }

    val isEnable: Boolean
        get() = handler != null

    /**
     * JvmOverloads lets Java callers omit ext, which then reaches the handler as null.
     */
    @JvmOverloads
    fun onBackPressed(activity: Activity, pageType: String, ext: Map<String, String>? = null) {
        handler?.onBackPressed(activity, pageType, ext)
    }

    fun cancel() {
        if (handler != null) {
            handler!!.cancel()
        }
    }

    fun onPageFinish(activity: Activity, from: String) {
        if (handler != null) {
            handler!!.onPageFinish(activity, from)
        }
    }
}
