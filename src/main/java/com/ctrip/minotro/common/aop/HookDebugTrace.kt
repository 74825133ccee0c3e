/*
 * Sends hook debug traces to the UBT debug channel and mirrors each one to the local debug log.
 * The public entry points build a small map of fields. reportTrace turns that map into a name plus
 * a JSON info string under one fixed log name. Failures while building or sending the map are
 * caught, so they do not break the calling hook.
 */
package com.ctrip.minotro.common.aop

import com.android.common.utils.JSONUtils
import com.android.common.utils.StringUtils
import com.ctrip.ubt.mobile.UBTMobileAgent
import ctrip.foundation.util.LogUtil
import kotlin.jvm.JvmStatic

/**
 * Hook调试
 */
object HookDebugTrace {

    private val debugLogName: String = "htl_b_ebk_app_debug_android_hook_log"

    private fun reportTrace(name: String, info: Map<String, Any>) {
        try {
            val logMap = HashMap<String, String>()
            try {
                logMap["name"] = name
                logMap["info"] = JSONUtils.toJson(info)
            } catch (ex: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugLogName, logMap, null)
        } catch (ex: Exception) {
        }
        // Runs after the send block and outside it, so the info map is serialized a second time
        // here. An exception from this line reaches the caller's catch instead.
        LogUtil.d("traceInfoLog_name:" + name + ",info:" + JSONUtils.toJson(info))
    }

    private fun traceCustomLog(name: String, info: String) {
        try {
            val logMap = HashMap<String, String>()
            try {
                logMap["name"] = name
                logMap["info"] = info
            } catch (ex: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugLogName, logMap, null)
        } catch (ex: Exception) {
        }
        LogUtil.d("HookDebugTrace_traceCustomLog_name:" + name + ",info:" + info)
    }

    /**
     * 跟踪状态栏步骤
     *
     * @param step 步骤
     */
    @JvmStatic
    fun traceStatusBarStep(step: String) {
        // An empty style marks a step-only trace, and it still goes through the same style
        // normalization as a real style.
        traceStatusBarStyle(step, "")
    }

    @JvmStatic
    fun traceStatusBarStyle(step: String, style: String?) {
        try {
            val logMap = HashMap<String, Any>()
            logMap["step"] = step
            logMap["style"] = StringUtils.changeNullOrWhiteSpace(style)
            reportTrace("StatusBarSetStyle", logMap)
        } catch (ex: Exception) {
        }
    }

}
