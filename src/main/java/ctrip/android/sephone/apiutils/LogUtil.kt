/*
 * Logging helper: the four level methods each return 0, and only e writes to the Android log, and
 * then only for non-empty messages.
 */
package ctrip.android.sephone.apiutils

import android.text.TextUtils
import android.util.Log

object LogUtil {
    fun canLog(): Boolean {
        return true
    }

    fun v(tag: String, msg: String): Int {
        var r = 0
        canLog()
        return r
    }

    fun w(tag: String, msg: String): Int {
        var r = 0
        canLog()
        return r
    }

    fun e(tag: String, msg: String): Int {
        var r = 0
        if (canLog() && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg)
        }

        return r
    }

    fun d(tag: String, msg: String): Int {
        var r = 0
        canLog()
        return r
    }

    /**
     * Lists each stack frame of e on its own line, without the message or causes; null yields an
     * empty string.
     */
    fun getErrorStackTrace(e: Throwable?): String {
        if (e == null) return ""

        val sb = StringBuilder("")
        for (i in e.stackTrace) {
            sb.append(i).append("\n")
        }
        return sb.toString()
    }
}
