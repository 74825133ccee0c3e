/*
 * Implements LogIntercepter by sending events, debug data and exceptions to UBTMobileAgent. Error
 * calls rethrow in debug builds. Otherwise they go through the warning path, which builds an
 * exception event with tag, message and a JSON stack trace. Event and debug calls copy the
 * caller's map, add whether the Shark cache is set up, and send it on the RxJava computation
 * scheduler. Exception reports are sent on the calling thread. In an MCD release package, events
 * named in UBTLogUtilHook.storedPages are dropped, and exception reports are skipped while
 * UBTLogUtilHook.enabled is on.
 */
package com.ctrip.ibu.localization.log

import android.text.TextUtils
import com.ctrip.minotro.common.aop.UBTLogUtilHook
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.cfg.LogIntercepter
import com.ctrip.ibu.localization.shark.component.SharkCacheComponent
import com.ctrip.ibu.localization.util.LocalizationJsonUtil
import com.ctrip.ubt.mobile.UBTMobileAgent
import ctrip.android.basebusiness.env.Package
import io.reactivex.schedulers.Schedulers

open class UbtLogger : LogIntercepter {
    override fun logErrorWithExtra(tag: String, e: Throwable?, extraData: Map<String, Any?>?) {
        // In debug builds an error stops the app at once. A RuntimeException is rethrown as is,
        // and anything else, including null, is wrapped.
        if (Shark.getConfiguration().isDebug) {
            if (e is RuntimeException) {
                throw e
            } else {
                throw RuntimeException(e)
            }
        }
        logWarningWithExtra(tag, e, extraData)
    }

    override fun logEventData(eventName: String, extraData: Map<String, Any?>?) {
        trace(eventName, extraData)
    }

    override fun logWarningWithExtra(tag: String, e: Throwable?, extraData: Map<String, Any?>?) {
        report(tag, e, extraData)
    }

    override fun logError(tag: String, e: Throwable?) {
        logErrorWithExtra(tag, e, null)
    }

    override fun logWarning(tag: String, e: Throwable?) {
        logWarningWithExtra(tag, e, null)
    }

    override fun logDebugData(tag: String, data: Map<String, Any?>?) {
        // Copies the map so the caller's map is not changed by the added key. A null map stays
        // null, so no cache flag is sent.
        val debugData = data?.toMutableMap()
        debugData?.put("isCacheSetup", SharkCacheComponent.isCacheSetup())
        // The report runs later on a computation thread, so the returned method has not yet
        // reported anything.
        Schedulers.computation().scheduleDirect { reportDebugTrace(tag, debugData) }
    }

    private fun reportDebugTrace(tag: String, data: MutableMap<String, Any?>?) {
        UBTMobileAgent.getInstance().debugTrace(tag, data, null)
    }
    private fun traceSync(eventName: String, extraData: Map<String, Any?>?) {
        UBTMobileAgent.getInstance().trace(eventName, extraData)
    }

    private fun trace(eventNameTrace: String, eventData: Map<String, Any?>?) {
        // Copied before the filter so the caller's map is never modified. A null map stays null
        // and is traced without the cache flag.
        val extraDataTrace = eventData?.toMutableMap()
        // MCD 发布包中，名单内的事件不上报
        if (Package.isMCDReleasePackage() && UBTLogUtilHook.storedPages.contains(eventNameTrace)) {
            return
        }

        extraDataTrace?.put("isCacheSetup", SharkCacheComponent.isCacheSetup())
        // The copy is captured by the scheduled task, so later changes to the caller's map do not
        // affect what is sent.
        Schedulers.computation().scheduleDirect { traceSync(eventNameTrace, extraDataTrace) }
    }

    private val EXCEPTION_EVENT = "ibu.exception"
    private val TAG_KEY = "exception.tag"
    private val MESSAGE_KEY = "exception.message"
    private val STACKTRACE_KEY = "exception.stacktrace"

    private val DEFAULT_TAG = "exception.default.tag"

    private fun report(tag: String, exception: Throwable?, extraData: Map<String, Any?>?) {
        // MCD 发布包中，开关打开时不上报异常
        if (Package.isMCDReleasePackage() && UBTLogUtilHook.enabled) {
            return
        }

        // With no exception the stack-trace field is an empty string.
        val originMessage = exception?.let {
            stackTraceToJson(it.stackTrace)
        } ?: ""

        // With a null exception this yields the text "null".
        val exceptionMsg = exception.toString()

        val traceData = HashMap<String, Any?>()
        // Extra data goes in first, so the three exception keys below overwrite any entries with
        // the same names.
        if (extraData != null && !extraData.isEmpty()) {
            traceData.putAll(extraData)
        }
        // An empty tag is replaced by DEFAULT_TAG so every report carries a tag.
        traceData[TAG_KEY] = if (TextUtils.isEmpty(tag)) DEFAULT_TAG else tag
        traceData[MESSAGE_KEY] = exceptionMsg
        traceData[STACKTRACE_KEY] = originMessage
        UBTMobileAgent.getInstance()
            .trace(EXCEPTION_EVENT, traceData, 99)
    }

    /**
     * Each frame becomes its toString text, and the list is serialized as a JSON array of strings.
     */
    private fun stackTraceToJson(stackTraceElements: Array<StackTraceElement>): String {
        val stackList: ArrayList<String?> = ArrayList()
        for (stackTraceElement in stackTraceElements) {
            stackList.add(stackTraceElement.toString())
        }
        return LocalizationJsonUtil.toJsonString(stackList)
    }

}
