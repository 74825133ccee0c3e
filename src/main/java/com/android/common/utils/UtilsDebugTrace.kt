/*
 * Sends a custom debug log with name and info fields to UBTMobileAgent under one fixed key,
 * swallowing every exception so tracing failures never reach callers.
 */
package com.android.common.utils

import com.ctrip.ubt.mobile.UBTMobileAgent
import java.util.HashMap

object UtilsDebugTrace {

    private const val htl_b_ebk_app_debug_log = "htl_b_ebk_app_debug_log"

    @JvmStatic
    fun traceCustomLog(name: String, info:String) {
        try {
            val params = HashMap<String,String>()
            try {
                params["name"] = name
                params["info"] = info
            }catch (e:Exception){
            }
            UBTMobileAgent.getInstance().debugTrace(htl_b_ebk_app_debug_log,params,null)
        }catch (e:Exception){
        }
    }
}
