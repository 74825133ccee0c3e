/*
 * Routes a described failure either to the developer's screen or to the trace log, depending on
 * whether the running app is debuggable. Callers build an ExceptionData and pass it to
 * handleException. In debuggable builds the stack is formatted as text and shown in a dialog over
 * the resumed activity, or else as a notification. In other builds the extras, error fields and
 * stack are flattened into one map for EBKTrace. Each method and the posted block are bracketed by
 * AppMethodBeat i/o calls with matching ids.
 */
package com.ctrip.minotro.common.utils.exception

import com.ctrip.minotro.common.utils.ActivityStack
import com.ctrip.minotro.common.utils.EBKTrace
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.JsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.appcompat.app.AlertDialog
import java.util.HashMap

object EBKExceptionHelper {

    /**
     * Map keys used by reportToTrace; they are written after the caller's extras, so they replace
     * any extra with the same name.
     */
    private const val EXCEPTION_STACK_KEY = "exceptionStack"
    private const val ERROR_NAME_KEY = "errorName"
    private const val ERROR_TYPE_KEY = "errorType"

    fun handleException(data: ExceptionData) {
        AppMethodBeat.i(1607)
        // The choice is made on every call from the app's debuggable flag, and each failure is
        // either shown or reported, never both.
        if (DeviceUtil.isApkDebugable(FoundationContextHolder.getContext())) {
            showErrorMessage("BOOM: ${data.traceKey}@${data.errorName}", formatException(data.exception))
        } else {
            reportToTrace(data)
        }
        AppMethodBeat.o(1607)
    }

    private fun formatException(exception: Throwable?): String {
        AppMethodBeat.i(1632)
        val builder = StringBuilder()
        // The mapped list is appended as a whole, so the frames appear inside brackets separated
        // by commas, each ending in a newline; a null exception yields null followed by [].
        builder.append("$exception\n\n")
            .append((exception?.stackTrace ?: arrayOf()).map { "$it\n" })
        val string = builder.toString()
        AppMethodBeat.o(1632)
        return string
    }

    private fun stackTraceToJson(stackTraceElements: Array<StackTraceElement>): String {
        AppMethodBeat.i(1661)
        val stacks = stackTraceElements.map { it.toString() }
        // An empty string is used when the JSON helper returns null, so the stack entry in the
        // report map is never null.
        val json = JsonUtils.toJson(stacks) ?: ""
        AppMethodBeat.o(1661)
        return json
    }

    private fun reportToTrace(data: ExceptionData) {
        AppMethodBeat.i(1653)
        try {
            val extraMap = HashMap<String, Any>()
            // Caller extras go in first so that the three fixed keys below win on a name clash.
            data.extraData?.let { extraMap.putAll(it) } // 调用方额外参数
            extraMap.put(ERROR_TYPE_KEY, data.errorType) // 错误类型
            extraMap.put(ERROR_NAME_KEY, data.errorName) // 错误名字
            extraMap.put(EXCEPTION_STACK_KEY, stackTraceToJson(data.exception?.stackTrace ?: arrayOf())) // 堆栈
            EBKTrace.debugTrace2(data.traceKey, extraMap)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        AppMethodBeat.o(1653)
    }

    private fun showErrorMessage(title: String, exceptionMessage: String) {
        AppMethodBeat.i(1614)
        // The block runs later on the main thread, so this method returns before the dialog or
        // notification appears; the inner i/o pair times the posted block, not this call.
        AndroidSchedulers.mainThread().scheduleDirect {
            AppMethodBeat.i(1623)
            val currentActivity = ActivityStack.getResumedActivity()
            // With no resumed activity, or one that is finishing, the same title and stack text go
            // to a notification instead.
            if (currentActivity != null && !currentActivity.isFinishing) {
                AlertDialog.Builder(currentActivity)
                    .setMessage("$title\n\n$exceptionMessage")
                    .create()
                    .show()
            } else {
                com.ctrip.minotro.common.utils.EBKNotificationUtil.makeNotification(title, exceptionMessage)
            }
            AppMethodBeat.o(1623)
        }
        AppMethodBeat.o(1614)
    }
}
