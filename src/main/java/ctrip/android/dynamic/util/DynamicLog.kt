/*
 * Logs for the dynamic module under the single tag DynamicLog. Only e writes to Logcat, at error
 * level, while i and d run the patch check and trace markers but emit nothing.
 */
package ctrip.android.dynamic.util

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 动态化模块日志，仅 e 会输出到 Logcat
 */
internal object DynamicLog {
    const val TAG = "DynamicLog"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun e(message: String) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 16345, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(30739)
        Log.e(TAG, message)
        AppMethodBeat.o(30739)
    }

    fun i(message: String) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 16343, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The message is dropped here, though callers still pay to build the string before the
        // call.
        AppMethodBeat.i(30735)
        AppMethodBeat.o(30735)
    }

    fun d(message: String) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 16344, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(30738)
        AppMethodBeat.o(30738)
    }
}
