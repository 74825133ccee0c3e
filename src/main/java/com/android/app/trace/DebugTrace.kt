/*
 * Sends debug events to the tracing agent: most methods copy their arguments into a new HashMap
 * under fixed keys and pass it, with one of the private event names or an inline literal, to
 * UBTMobileAgent.getInstance().debugTrace, always with null as the third argument. Structured
 * input is turned into one JSON string with JSONUtils.toJson and stored under "info", so every
 * payload value is a flat string. Building the map and sending it sit inside try blocks whose
 * catches either do nothing or print the stack trace. Several methods also write a LogUtil.d line
 * after the try, and a few only add a fixed name or prefix and hand off to traceCustomLog or
 * logDebugInfo. The object keeps no mutable state, so its methods can be called in any order.
 */
package com.android.app.trace

import com.android.common.utils.JSONUtils
import com.android.common.utils.StringUtils
import com.ctrip.ubt.mobile.UBTMobileAgent
import ctrip.foundation.util.LogUtil
import java.util.HashMap
import java.util.LinkedHashMap

object DebugTrace {
    /**
     * Event names are private and several are shared between methods; for example,
     * debugInfoLogEvent is sent by both traceCustomInfoLog overloads, traceDebugInfoLog and
     * traceDebugUploadGetCrc.
     */
    private const val exceptionCatchEvent = "htl_b_ebk_app_exception_catch"
    /**
     * Sent by traceCustomLog, tracePaymentParam, tracePaymentUrl and traceMediaUpload.
     * traceMineTabLottie and traceMediaPickerError also reach it through traceCustomLog.
     */
    private const val debugLogEvent = "htl_b_ebk_app_debug_log"
    private const val debugInfoLogEvent = "htl_b_ebk_app_debug_info_log"
    private const val aiDebugLogEvent = "htl_b_ebk_app_ai_debug_log"
    private const val updateLogEvent = "htl_b_ebk_app_update_log"
    private const val activityUsedRecordEvent = "htl_b_ebk_app_activity_used_record"
    private const val networkApiFunctionUsedEvent = "htl_b_ebk_app_network_api_function_used"
    private const val hotelListFixEvent = "htl_b_ebk_app_login_hotellist_fix"
    private const val hotelListFixInMigrateEvent = "htl_b_ebk_app_login_hotellist_fix_in_migrate"
    private const val antibotShowEvent = "htl_b_ebk_app_antibot_show"
    /**
     * Sent by both debugLog and debugInfoLog. The first stores info as a plain string; the second
     * stores it as JSON.
     */
    private const val debugBaseLogEvent = "htl_b_ebk_app_debug_base_log"
    /**
     * Sent only from logDebugInfo, which traceSwitchBranch and traceRNPlugin also reach.
     */
    private const val debugAndroidInfoLogEvent = "htl_b_ebk_app_debug_android_info_log"

    /**
     * These keys are public, unlike the event names, so code outside this object can use them.
     */
    const val DEBUG_LOG_KEY_TAKEVIDEO = "takeVideoLocationNoUpload"
    const val DEBUG_LOG_KEY_TAKEVIDEO_UPLOAD = "takeVideoLocationWithUpload"

    /**
     * 跟踪异常情况
     */
    @JvmStatic
    fun traceException(e: Exception) {
        try {
            val hashMap = HashMap<String, Any?>()
            // e.message is nullable because an exception may have no message, so it goes through
            // StringUtils.changeNull first. Only the message is sent, not the exception type or
            // stack trace.
            hashMap["exception"] = StringUtils.changeNull(e.message)
            UBTMobileAgent.getInstance().debugTrace(exceptionCatchEvent, hashMap, null)
        } catch (e1: Exception) {
            // A failure while tracing is printed and not rethrown, so the caller's own error
            // handling goes on.
            e1.printStackTrace()
        }
    }

    @JvmStatic
    fun debugLog(name: String, info: String) {
        try {
            val hashMap = HashMap<String, Any>()
            // The inner catch only covers the puts. If a put fails, the event is still sent with
            // whatever keys were already stored. The outer catch covers getInstance and
            // debugTrace.
            try {
                hashMap["name"] = name
                hashMap["info"] = info
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugBaseLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
        // Runs after the try, so it also runs when sending failed. Anything it throws reaches the
        // caller.
        LogUtil.d("debugLog_name:$name,info:$info")
    }

    @JvmStatic
    fun traceCustomInfoLog(name: String, info: Map<String, Any?>) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                hashMap["name"] = name
                // The map is serialized here, so the event carries a single "info" string instead
                // of a nested map.
                hashMap["info"] = JSONUtils.toJson(info)
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugInfoLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
        // toJson is called a second time for the log line. This call is outside every try.
        LogUtil.d("traceCustomInfoLog_name:$name,info:" + JSONUtils.toJson(info))
    }

    @JvmStatic
    fun logDebugInfo(name: String, info: Map<String, Any>) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                hashMap["name"] = name
                hashMap["info"] = JSONUtils.toJson(info)
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugAndroidInfoLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
        LogUtil.d("logDebugInfo_name:$name,info:" + JSONUtils.toJson(info))
    }

    @JvmStatic
    fun traceCustomLog(name: String, info: String) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                hashMap["name"] = name
                hashMap["info"] = info
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
        LogUtil.d("traceCustomLog_name:$name,info:$info")
    }

    @JvmStatic
    fun traceCustomInfoLog(name: String, subName: String, info: String) {
        try {
            // LinkedHashMap keeps insertion order. For ("a", "b") the map iterates as subName=a,
            // then info=b, before it is serialized into "info".
            val map = LinkedHashMap<String, String?>()
            map["subName"] = subName
            map["info"] = info
            val hashMap = HashMap<String, Any>()
            try {
                hashMap["name"] = name
                hashMap["info"] = JSONUtils.toJson(map)
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugInfoLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
        LogUtil.d("traceCustomInfoLog_name:$name,subName:$subName,info:$info")
    }

    @JvmStatic
    fun traceAIDebugLog(name: String, info: Map<String, Any>) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                hashMap["name"] = name
                hashMap["info"] = JSONUtils.toJson(info)
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(aiDebugLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
        LogUtil.d("traceCustomInfoLog_name:$name,info:" + JSONUtils.toJson(info))
    }

    @JvmStatic
    fun trace52600HotelListFixLog(pre: String, value: String) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                hashMap["pre"] = pre
                hashMap["value"] = value
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(hotelListFixEvent, hashMap, null)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun trace52600HotelListFixInMigrateLog(pre: String, value: String) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                hashMap["pre"] = pre
                hashMap["value"] = value
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(hotelListFixInMigrateEvent, hashMap, null)
        } catch (e: Exception) {
        }
    }


    @JvmStatic
    fun debugInfoLog(name: String, info: Map<String, Any>) {
        try {
            val hashMap = HashMap<String, Any?>()
            try {
                hashMap["name"] = name
                hashMap["info"] = JSONUtils.toJson(info)
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugBaseLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
    }

    /**
     * 跟踪Activity使用记录
     */
    @JvmStatic
    fun traceActivityUsedRecord(name: String) {
        try {
            val hashMap = HashMap<String, Any?>()
            try {
                // The payload holds only the name key.
                hashMap["name"] = name
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(activityUsedRecordEvent, hashMap, null)
        } catch (e: Exception) {
        }
    }

    /**
     * 空实现
     */
    @JvmStatic
    fun traceNetworkApiUsed(name: String) {

    }

    /**
     * APP更新日志记录
     */
    @JvmStatic
    fun traceUpdateCheckLog(name: String, info: String) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                hashMap["name"] = name
                hashMap["info"] = info
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(updateLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
    }

    fun traceMineTabLottie(name: String, info: String) {
        try {
            // For example, name "play" with info "ok" sends debugLogEvent with name
            // "ebk_app_53801_tab_lottie_play" and info "ok", and writes traceCustomLog's log line.
            traceCustomLog("ebk_app_53801_tab_lottie_$name", info)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun traceAntibotHit(code: String) {
        try {
            val hashMap = HashMap<String, Any?>()
            try {
                // The code is stored under the key "type", not "code".
                hashMap["type"] = code
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(antibotShowEvent, hashMap, null)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun tracePaymentParam(params: Any?) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                // The name is fixed, so every payment-parameter event is told apart only by its
                // JSON "info". params may be any object.
                hashMap["name"] = "tracePaymentParam"
                hashMap["info"] = JSONUtils.toJson(params)
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
        LogUtil.d("tracePaymentParam info:" + JSONUtils.toJson(params))
    }

    @JvmStatic
    fun tracePaymentUrl(params: String?) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                hashMap["name"] = "tracePaymentUrl"
                // The nullable URL goes through StringUtils.changeNullOrWhiteSpace before being
                // stored.
                hashMap["info"] = StringUtils.changeNullOrWhiteSpace(params)
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
        LogUtil.d("tracePaymentUrl info:" + JSONUtils.toJson(params))
    }

    @JvmStatic
    fun traceFetchCounts(name: String, counts: String, lastTime: String) {
        try {
            val hashMap = HashMap<String, Any?>()
            try {
                hashMap["name"] = name
                hashMap["counts"] = counts
                hashMap["lastTime"] = lastTime
            } catch (e: Exception) {
                e.printStackTrace()
            }
            UBTMobileAgent.getInstance().debugTrace("htl_b_ebk_app_request_counts", hashMap, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun traceHomeLifecycle(page: String, lifecycle: String) {
        try {
            val hashMap = HashMap<String, Any?>()
            try {
                hashMap["page"] = page
                hashMap["lifecycle"] = lifecycle
            } catch (e: Exception) {
                e.printStackTrace()
            }
            UBTMobileAgent.getInstance().debugTrace("htl_b_ebk_app_home_lifecycle", hashMap, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun traceEventBus(event: String, className: String) {
        try {
            val hashMap = HashMap<String, Any?>()
            try {
                hashMap["event"] = event
                hashMap["className"] = className
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The event name here begins with htl_e_, while the other names in this object begin
            // with htl_b_.
            UBTMobileAgent.getInstance().debugTrace("htl_e_ebk_app_home_eventbus", hashMap, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun traceFetchTodoCounts(counts: String, lastTime: String) {
        try {
            val hashMap = HashMap<String, Any?>()
            try {
                hashMap["counts"] = counts
                hashMap["lastTime"] = lastTime
            } catch (e: Exception) {
                e.printStackTrace()
            }
            UBTMobileAgent.getInstance().debugTrace("htl_b_ebk_app_home_fetchtodo_counts", hashMap, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    fun traceDebugInfoLog(name: String, info: HashMap<String, String>) {
        try {
            val hashMap = HashMap<String, Any?>()
            try {
                hashMap["name"] = name
                hashMap["info"] = JSONUtils.toJson(info)
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugInfoLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun traceDebugUploadGetCrc(oldCrc: String, newCrc: String) {
        try {
            val hashMap = HashMap<String, Any?>()
            // This map is built outside the inner try. If it throws here, the outer catch skips
            // the send entirely.
            val debugInfoMap = HashMap<String, String?>()
            debugInfoMap["oldCrc"] = oldCrc
            debugInfoMap["newCrc"] = newCrc
            try {
                hashMap["name"] = "getCrc"
                hashMap["info"] = JSONUtils.toJson(debugInfoMap)
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugInfoLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun traceSwitchBranch(name: String, branch: String?) {
        try {
            val map = HashMap<String, Any>()
            // Delegates to logDebugInfo. For example, ("x", "dev") sends debugAndroidInfoLogEvent
            // with name "x" and info as JSON holding branch=dev. logDebugInfo writes its own log
            // line, so the line below is a second one.
            map["branch"] = StringUtils.changeNullOrWhiteSpace(branch)
            logDebugInfo(name, map)
        } catch (e: Exception) {
        }
        LogUtil.d("traceSwitchBranch_name:$name,branch:$branch")
    }

    @JvmStatic
    fun traceRNPlugin(pluginName: String, function: String?, param: String?) {
        try {
            val map = HashMap<String, Any>()
            // All three fields go through StringUtils.changeNullOrWhiteSpace, including
            // pluginName, which is already non-null. They are sent under the fixed name
            // "ebk_rn_plugin".
            map["pluginName"] = StringUtils.changeNullOrWhiteSpace(pluginName)
            map["function"] = StringUtils.changeNullOrWhiteSpace(function)
            map["param"] = StringUtils.changeNullOrWhiteSpace(param)
            logDebugInfo("ebk_rn_plugin", map)
        } catch (e: Exception) {
        }
        LogUtil.d("traceRNPlugin_pluginName:$pluginName,function:$function,param:$param")
    }

    @JvmStatic
    fun traceMediaUpload(info: String) {
        try {
            val hashMap = HashMap<String, Any>()
            try {
                // The name is fixed and info is sent as given, without JSON conversion.
                hashMap["name"] = "ebk_media_upload"
                hashMap["info"] = info
            } catch (e: Exception) {
            }
            UBTMobileAgent.getInstance().debugTrace(debugLogEvent, hashMap, null)
        } catch (e: Exception) {
        }
        LogUtil.d("traceMediaUpload info:$info")
    }

    @JvmStatic
    fun traceMediaPickerError(info: String) {
        // Sends debugLogEvent with the name "mediaPicker". There is no try here, so anything
        // thrown by traceCustomLog's log line reaches the caller.
        traceCustomLog("mediaPicker", info)
    }
}
