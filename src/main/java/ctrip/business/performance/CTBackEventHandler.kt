package ctrip.business.performance

import android.app.Activity

/**
 * Does the work of [CTBackEventMonitor] once the app installs it with init.
 */
interface CTBackEventHandler {
    /** The back key was pressed on a page of the given type (CRN or native). */
    fun onBackPressed(activity: Activity, pageType: String, ext: Map<String, String>?)

    /** Drops the back event being watched. */
    fun cancel()

    /** The page finished; from tells what finished it. */
    fun onPageFinish(activity: Activity, from: String)
}
