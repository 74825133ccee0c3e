/*
 * Wraps the UBTMobileAgent singleton in static entry points that Java can call, and forwards page
 * views, events, traces, metrics and task monitors to it. initUBTMobileAgent is the setup step: it
 * maps the local Environment onto the SDK's environment and turns on debug logging for every
 * environment other than PRD. The page view, trace, metric and monitor methods drop calls whose
 * name is null or blank. sendEvent and its click wrappers forward their arguments unchecked. No
 * state is held here, and each call reaches the agent through UBTMobileAgent.getInstance().
 */
package com.android.common.ubtsdk

import android.content.Context

import com.ctrip.ubt.mobile.Environment as UBTMobileEnvironment
import com.ctrip.ubt.mobile.UBTInitiator
import com.ctrip.ubt.mobile.UBTMobileAgent
import com.orhanobut.logger.Logger

object EbkUBTAgent {

    /**
     * A null map is forwarded as is, and nothing is merged or copied here.
     */
    @JvmStatic
    fun setGlobalVars(map: Map<String, Any?>? = null) {
        //全局的公共参数
        UBTMobileAgent.getInstance().setGlobalVars(map)
    }

    @JvmStatic
    fun initUBTMobileAgent(
        context: Context,
        appId: String,
        clientCode: String,
        mainProcess: Boolean,
        env: Environment
    ) {
        // Each local Environment constant selects the SDK constant of the same name, and the other
        // init arguments are the same in every branch.
        when (env) {
            Environment.FAT -> {
                UBTMobileAgent.getInstance().init(
                    context,
                    appId,
                    clientCode,
                    mainProcess,
                    UBTMobileEnvironment.FAT
                )
            }

            Environment.FWS -> {
                UBTMobileAgent.getInstance().init(
                    context,
                    appId,
                    clientCode,
                    mainProcess,
                    UBTMobileEnvironment.FWS
                )
            }

            Environment.UAT -> {
                UBTMobileAgent.getInstance().init(
                    context,
                    appId,
                    clientCode,
                    mainProcess,
                    UBTMobileEnvironment.UAT
                )
            }

            Environment.LPT -> {
                UBTMobileAgent.getInstance().init(
                    context,
                    appId,
                    clientCode,
                    mainProcess,
                    UBTMobileEnvironment.LPT
                )
            }

            Environment.TEST -> {
                UBTMobileAgent.getInstance().init(
                    context,
                    appId,
                    clientCode,
                    mainProcess,
                    UBTMobileEnvironment.TEST
                )
            }

            Environment.DEV -> {
                UBTMobileAgent.getInstance().init(
                    context,
                    appId,
                    clientCode,
                    mainProcess,
                    UBTMobileEnvironment.DEV
                )
            }

            Environment.PRD -> {
                UBTMobileAgent.getInstance().init(
                    context,
                    appId,
                    clientCode,
                    mainProcess,
                    UBTMobileEnvironment.PRD
                )
            }
        }
        // This runs after init. For example, UAT turns debug logging on and PRD turns it off.
        UBTInitiator.getInstance().setNeedDebugLog(env != Environment.PRD)
        // Logs the chosen environment together with the agent's vid, which is read after init.
        Logger.d("%s %s", env, UBTMobileAgent.getInstance().vid)
    }

    @JvmStatic
    fun startPageView(pageCode: String? = null): Int {
        // A null or blank page code returns 0 without starting a page view. Otherwise the agent's
        // own return value is passed back.
        return if (pageCode.isNullOrBlank()) 0 else UBTMobileAgent.getInstance().startPageView(
            pageCode
        )
    }

    /**
     * 记录指标
     * @param metricsName 指标名称
     * @param value 指标的值
     * @param extInfo 自定义上报数据
     */
    fun logMetrics(metricsName: String?, value: Number = 0.0, extInfo: HashMap<String, String>? = null) {
        // Null or blank names are dropped silently, and value is 0.0 when the caller omits it.
        if (!metricsName.isNullOrBlank()) {
            UBTMobileAgent.getInstance().sendMetric(metricsName, value, extInfo)
        }
    }

    /**
     * 点击事件
     * @param action 事件类型
     * @param params 用户自定义数据
     */
    @JvmStatic
    fun logCode(action: String, params: Map<String, Any?>? = null) {
        // Uses action as the event type with target "control" and category "click". sendClickEvent
        // instead fixes the type to "click".
        sendEvent(action, "control", "click", params)
    }

    fun sendClickEvent(target: String? = null, category: String? = null, userData: Map<String, Any?>? = null) {
        // The type is always "click", while target and category come from the caller and may be
        // null.
        sendEvent("click", target, category, userData)
    }

    /**
     * 自定义事件类型
     * @param extInfo 用户自定义数据
     */
    fun logRealtimeTrace(trace: String?, extInfo: HashMap<String, String>? = null) {
        // Null or blank traces are skipped, and extInfo may be null.
        if (!trace.isNullOrBlank()) {
            UBTMobileAgent.getInstance().trace(trace, extInfo, 99)
        }
    }

    /**
     * 打点监控
     * @param trace 打点监控类型
     * @param description 打点数据
     */
    @JvmStatic
    fun logTrace(trace: String?, description: Any) {
        // Only the trace name is checked, and description is forwarded as given.
        if (!trace.isNullOrBlank()) {
            UBTMobileAgent.getInstance().trace(trace, description)
        }
    }

    /**
     * 记录性能指标
     *
     * @param metricsName 性能指标名称
     * @param value 性能指标的值
     * @param extInfo 自定义上报数据
     */
    @JvmStatic
    fun logMonitor(metricsName: String?, value: Number = 0.0, extInfo: HashMap<String, String>? = null) {
        // Uses the same guard as logMetrics but sends to trackMonitor instead of sendMetric.
        if (!metricsName.isNullOrBlank()) {
            UBTMobileAgent.getInstance().trackMonitor(metricsName, value, extInfo)
        }
    }

    @JvmStatic
    fun processURL(qrCode: String)

    {
        UBTMobileAgent.getInstance().processURL(qrCode)
    }

    /**
     * 用户自定义事件
     * @param type 自定义事件类型
     * @param target 控件名称，string
     * @param category 自定义，如exposure:独立曝光，batchExposure:批量曝光
     * @param userData 用户自定义数据
     */
    fun sendEvent(type: String, target: String? = null, category: String? = null, userData: Map<String, Any?>? = null) {
        // Nothing is checked: type, target, category and userData reach the agent unchanged, nulls
        // included.
        UBTMobileAgent.getInstance().sendEvent(type, target, category, userData)
    }

    /**
     * 记录任务监控
     *
     * @param param 打点参数
     * @param isSuccess 任务是否成功
     */
    @JvmStatic
    fun trackMonitor(param: EbkUBTTaskMonitor? = null, isSuccess: Boolean) {
        // A null param ends the call without sending anything.
        param ?: return
        // Divides totalInterval by 1000 as a Float, so 2500 gives 2.5.
        val value = (param.totalInterval / 1000.0f)
        // Success and failure differ only in the metric name, o_task_success or o_task_fail, and
        // both send param.trackMonitor() as extra data.
        if (isSuccess) {
            UBTMobileAgent.getInstance().trackMonitor(
                "o_task_success", value,
                param.trackMonitor()
            )
        } else {
            UBTMobileAgent.getInstance().trackMonitor(
                "o_task_fail", value,
                param.trackMonitor()
            )
        }
    }

}
