package com.ctrip.ibu.localization.util

import android.util.Log

/**
 * Logcat output of the localization library, on only when the configuration's logcat flag is set.
 */
object LogcatUtil {

    /**
     * Off by default. Nothing is logged until it is set.
     */
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun log(tag: String, msg: String?) {
        // A null message is logged as empty text.
        if (enabled) Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun debug(tag: String, msg: String?) {
        if (enabled) Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun info(tag: String, msg: String?) {
        if (enabled) Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        if (enabled) Log.e(tag, msg ?: "")
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String?) {
        // Same as info.
        info(tag, msg)
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String?) {
        if (enabled) Log.w(tag, msg ?: "")
    }

    @JvmStatic
    fun logError(tag: String, msg: String?, e: Throwable?) {
        if (enabled) Log.e(tag, msg ?: "", e)
    }
}
