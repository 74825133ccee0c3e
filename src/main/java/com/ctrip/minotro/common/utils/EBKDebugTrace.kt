/*
 * Sends a custom debug log named SelectEbkFile recording the isNeedRequestStorage flag and the new
 * and old file paths.
 */
package com.ctrip.minotro.common.utils

import com.android.app.trace.DebugTrace
import com.android.common.utils.StringUtils
import kotlin.jvm.JvmStatic

object EBKDebugTrace {
    /**
     * 文件选择结果监控
     */
    @JvmStatic
    fun traceFileSelection(isNeedRequestStorage: Boolean, path: String?, oldPath: String?) {
        // Any exception while building or sending the log is swallowed, so tracing never disturbs
        // the caller.
        try {
            val map: MutableMap<String, String?> =
                java.util.HashMap()
            map["isNeedRequestStorage"] = isNeedRequestStorage.toString()
            map["path"] = StringUtils.changeNullOrWhiteSpace(path)
            map["oldPath"] = StringUtils.changeNullOrWhiteSpace(oldPath)
            DebugTrace.traceCustomInfoLog("SelectEbkFile", map)
        } catch (e: java.lang.Exception) { /* nothing */
        }
    }
}
