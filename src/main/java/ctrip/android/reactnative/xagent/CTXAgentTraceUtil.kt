/*
 * Builds small maps of event fields and sends each one as a developer trace event through
 * UBTLogUtil.logDevTrace, with one fixed event key per method. Every method first checks
 * devTraceOpen, which returns true, so every call logs. The plugin and agent code call these at
 * the start, success and failure points of their flows. Payloads hold only what the caller passes,
 * and optional values that are null are left out of the map rather than stored as null. Most
 * payloads use LinkedHashMap, so fields keep the order in which they are put.
 */
package ctrip.android.reactnative.xagent

import com.alibaba.fastjson.JSON

import ctrip.foundation.util.UBTLogUtil

/**
 * @Description ctxAgent相关的trace log
 */
object CTXAgentTraceUtil {

    /**
     * Single gate for every trace method; returning false would turn every event into a no-op.
     */
    private fun devTraceOpen(): Boolean {
        return true
    }

    fun traceCTXAgentDispatchToolCallsFailed(
        errorMessage: String
    ) {
        if (!devTraceOpen()) return

        // The payload carries only the message text; the event key tells which step failed.
        val traceEventData = LinkedHashMap<String, Any?>().apply {
            put("errorMessage", errorMessage)
        }

        UBTLogUtil.logDevTrace(
            "o_dev_ctxagent_dispatch_tool_calls_failed", traceEventData
        )
    }

    fun traceClearProviderPluginStart() {
        if (!devTraceOpen()) return

        // Empty payload: the event key alone marks that the clear call was reached.
        val traceEventData = LinkedHashMap<String, Any?>()

        UBTLogUtil.logDevTrace(
            "o_dev_clear_provider_plugin_start", traceEventData
        )
    }

    fun traceDefaultGetAIDataWithCompletion(
        aiData: Map<String, Any?>?
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            // The aiData key is omitted when null, so a null aiData and a missing one look the
            // same in the log.
            aiData?.let { put("aiData", it) }
        }

        UBTLogUtil.logDevTrace(
            "o_dev_default_get_ai_data_with_completion", traceEventData
        )
    }

    fun traceDispatchOneToolCallSuccess(
        requestId: String,
        index: Int,
        toolCall: Map<String, Any?>
    ) {
        if (!devTraceOpen()) return

        // The fields are stored in insertion order: requestId, index, then the serialized tool
        // call.
        val toolCallTrace = LinkedHashMap<String, Any?>().apply {
            put("requestId", requestId)
            put("index", index)
            try {
                // The tool call is stored as a fastjson string rather than a nested map. If
                // serialization throws, the key is omitted and the event is still logged with
                // requestId and index.
                put("toolCall", JSON.toJSONString(toolCall))
            } catch (e: Exception) { e.printStackTrace() }
        }

        UBTLogUtil.logDevTrace(
            "o_dev_dispatch_one_tool_call_success", toolCallTrace
        )
    }

    fun traceDispatchToolCallsPluginResult(
        isSuccess: Boolean
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            // One boolean records the outcome, with no message or data attached.
            put("isSuccess", isSuccess)
        }

        UBTLogUtil.logDevTrace(
            "o_dev_dispatch_tool_calls_plugin_result", traceEventData
        )
    }

    fun traceDispatchToolCallsPluginStart() {
        if (!devTraceOpen()) return

        // A plain HashMap is used here; with no entries, field order does not matter.
        val traceEventData = HashMap<String, Any?>()

        UBTLogUtil.logDevTrace(
            "o_dev_dispatch_tool_calls_plugin_start", traceEventData
        )
    }

    fun traceDispatchToolCallsPluginToolResult(
        index: Int,
        result: Map<String, Any?>?
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            put("index", index)
            // index is always logged, while the result is added only when non-null.
            result?.let { put("result", it) }
        }

        UBTLogUtil.logDevTrace(
            "o_dev_dispatch_tool_calls_plugin_tool_result", traceEventData
        )
    }

    fun traceGetAIDataForPagePluginFailed(
        errorMessage: String
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            // The same single-field failure payload as the other failed events, under this
            // method's own key.
            put("errorMessage", errorMessage)
        }

        UBTLogUtil.logDevTrace(
            "o_dev_get_ai_data_for_page_plugin_failed", traceEventData
        )
    }

    fun traceGetAIDataForPagePluginStart() {
        if (!devTraceOpen()) return

        // Empty payload marking entry into the page data request.
        val traceEventData = HashMap<String, Any?>()

        UBTLogUtil.logDevTrace(
            "o_dev_get_ai_data_for_page_plugin_start", traceEventData
        )
    }

    fun traceGetAIDataForPagePluginSuccess(
        responseAiData: Map<String, Any?>?
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            // The response map is stored as a nested map, not serialized like toolCall above.
            responseAiData?.let { put("responseAiData", it) }
        }

        UBTLogUtil.logDevTrace(
            "o_dev_get_ai_data_for_page_plugin_success", traceEventData
        )
    }

    fun traceRegisterXtaroEffectiveActivityEnd(
        activityIsNull: Boolean
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            // Records only whether the activity was null, never the activity itself.
            put("activityIsNull", activityIsNull)
        }

        UBTLogUtil.logDevTrace(
            "o_dev_register_xtaro_effective_activity_end", traceEventData
        )
    }

    fun traceResolveAIDataPluginFailed(
        errorMessage: String
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            // Used by resolveAIData when requestId is missing.
            put("errorMessage", errorMessage)
        }

        UBTLogUtil.logDevTrace(
            "o_dev_resolve_ai_data_plugin_failed", traceEventData
        )
    }

    fun traceResolveAIDataPluginStart() {
        if (!devTraceOpen()) return

        // Empty payload logged before resolveAIData reads any parameters.
        val traceEventData = LinkedHashMap<String, Any?>()

        UBTLogUtil.logDevTrace(
            "o_dev_resolve_ai_data_plugin_start", traceEventData
        )
    }

    fun traceResolveAIDataPluginSuccess(
        requestId: String,
        aiDataMap: Map<String, Any?>?
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            // requestId is always logged, and aiDataMap is added only when the JS side sent
            // aiData.
            put("requestId", requestId)
            aiDataMap?.let { put("aiDataMap", it) }
        }

        UBTLogUtil.logDevTrace(
            "o_dev_resolve_ai_data_plugin_success", traceEventData
        )
    }

    fun traceResolveToolResultPluginFailed(
        errorMessage: String
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            // Used by resolveToolResult for both a missing requestId and an unknown requestId,
            // with the message telling them apart.
            put("errorMessage", errorMessage)
        }

        UBTLogUtil.logDevTrace(
            "o_dev_resolve_tool_result_plugin_failed", traceEventData
        )
    }

    fun traceResolveToolResultPluginStart() {
        if (!devTraceOpen()) return

        // Empty payload logged before resolveToolResult reads any parameters.
        val traceEventData = LinkedHashMap<String, Any?>()

        UBTLogUtil.logDevTrace(
            "o_dev_resolve_tool_result_plugin_start", traceEventData
        )
    }

    fun traceSetNativeCollectProviderEnd(
        providerIsNull: Boolean
    ) {
        if (!devTraceOpen()) return

        val traceEventData = LinkedHashMap<String, Any?>().apply {
            // Records only a null flag for the provider.
            put("providerIsNull", providerIsNull)
        }

        UBTLogUtil.logDevTrace(
            "o_dev_set_native_collect_provider_end", traceEventData
        )
    }

    fun traceSetProviderPluginStart() {
        if (!devTraceOpen()) return

        // Logged when setProviderPlugin is called, before its one-second delay starts.
        val traceEventData = LinkedHashMap<String, Any?>()

        UBTLogUtil.logDevTrace(
            "o_dev_set_provider_plugin_start", traceEventData
        )
    }

    fun traceUnRegisterNativeCollectProviderEnd() {
        if (!devTraceOpen()) return

        // Empty payload; only the event key records that unregistering ended.
        val traceEventData = LinkedHashMap<String, Any?>()

        UBTLogUtil.logDevTrace(
            "o_dev_unregister_native_collect_provider_end", traceEventData
        )
    }

    fun traceUnRegisterXtaroEffectiveActivityEnd() {
        if (!devTraceOpen()) return

        // Empty payload marking the end of activity unregistration.
        val traceEventData = LinkedHashMap<String, Any?>()

        UBTLogUtil.logDevTrace(
            "o_dev_unregister_xtaro_effective_activity_end", traceEventData
        )
    }

}
