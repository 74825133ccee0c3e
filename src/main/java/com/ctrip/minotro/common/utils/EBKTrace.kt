/*
 * Sends tracking events through the UBT mobile agent, as normal or debug traces, and reports a
 * page-load success as a debug trace naming the page class.
 */
package com.ctrip.minotro.common.utils

import com.ctrip.ubt.mobile.UBTMobileAgent
import kotlin.jvm.JvmStatic

object EBKTrace {
    @JvmStatic
    fun trace2(key: String, info: Map<String, Any>? = null) {
        UBTMobileAgent.getInstance().trace(key, info)
    }

    @JvmStatic
    fun debugTrace2(key: String, info: Map<String, Any>? = null) {
        UBTMobileAgent.getInstance().debugTrace(key, info, null)
    }

    @JvmStatic
    fun tracePageLoad(clazz: Class<*>) {
        // The page name is the class's simple name without its package, nested as a map under
        // successInfo.
        debugTrace2(
            "o_hotel_ebk_base_monitor_success", mapOf(
                "successType" to "monitorData",
                "successName" to "PageModule_Load_Success",
                "successInfo" to mapOf("pageName" to clazz.simpleName)
            )
        )
    }
}
