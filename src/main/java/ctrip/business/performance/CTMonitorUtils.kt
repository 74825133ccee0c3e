package ctrip.business.performance

import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import ctrip.foundation.util.UBTLogUtil

/**
 * Helpers of the monitor modules.
 */
object CTMonitorUtils {

    /** Logs an error of a monitor module as a dev trace, tagged with its type. */
    @JvmStatic
    fun logError(type: String, data: Map<String, Any?>) {
        // Copied so the caller's map is left unchanged; a "type" key in data is replaced.
        val map = HashMap<String, Any?>(data)
        map["type"] = type
        UBTLogUtil.logDevTrace("o_ctmonitor_error", map)
    }

    /**
     * Whether frame monitoring works on the activity: frame metrics need Android 7.0 (API 24), and
     * the monitor keeps its state in a view model of a ComponentActivity with a window.
     */
    @JvmStatic
    fun isSupport(activity: Activity): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity is ComponentActivity && activity.window != null
    }
}
