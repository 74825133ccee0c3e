/*
 * Bridges two XAgent calls from React Native into native code through the CRN plugin mechanism.
 * getAIDataForPage asks CTXAgent for the current page's data, appends any tools passed from JS to
 * the agent's own tools, and returns pageInfo, appData and tools through the callback.
 * dispatchToolCalls hands JS tool calls to CTXAgent, sends each tool result as a CtripEventCenter
 * message, and settles the JS callback once when dispatching completes. The private helpers turn
 * bridge arrays into plain maps and plain values into writable bridge structures.
 */
package ctrip.android.reactnative.xagent

import android.app.Activity

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod

import java.util.ArrayList

import org.json.JSONObject

// bridge for SDK consumer，for XAgent API
class CTXAgentConsumerPlugin : CRNPlugin {

    /**
     * The plugin is registered and looked up under the NAME constant, "XAgentConsumer".
     */
    override fun getPluginName(): String = NAME

    /**
     * Null entries and entries that are not maps are dropped, so the result can be shorter than
     * the input; for example, [map, null, map] yields two maps.
     */
    private fun toMapList(readableArray: ReadableArray): List<Map<String, Any?>> {
        val arr = ArrayList<Map<String, Any?>>()
        for (index in 0 until readableArray.size()) {
            readableArray.getMap(index)?.toHashMap()?.let { arr.add(it) }
        }
        return arr
    }

    /**
     * Long, Float and nested List elements fall through to toString here, whereas toWritableMap
     * writes Long and Float as doubles.
     */
    private fun toWritableArray(input: List<Any?>): WritableNativeArray {
        val array = WritableNativeArray()
        for (v in input) {
            when (v) {
                null -> array.pushNull()
                is Boolean -> array.pushBoolean(v)
                is Int -> array.pushInt(v)
                is Double -> array.pushDouble(v)
                is String -> array.pushString(v)
                is Map<*, *> -> array.pushMap(toWritableMap(v as Map<String, Any?>))
                else -> array.pushString(v.toString())
            }
        }
        return array
    }

    /**
     * Long and Float are widened to double because the bridge map has no put method for them, and
     * nested maps and lists are converted recursively.
     */
    private fun toWritableMap(input: Map<String, Any?>): WritableNativeMap {
        val map = WritableNativeMap()
        for ((k, raw) in input) {
            when (raw) {
                null -> map.putNull(k)
                is Boolean -> map.putBoolean(k, raw)
                is Int -> map.putInt(k, raw)
                is Long -> map.putDouble(k, raw.toDouble())
                is Double -> map.putDouble(k, raw)
                is Float -> map.putDouble(k, raw.toDouble())
                is String -> map.putString(k, raw)
                is Map<*, *> -> map.putMap(k, toWritableMap(raw as Map<String, Any?>))
                is List<*> -> map.putArray(k, toWritableArray(raw))
                else -> map.putString(k, raw.toString())
            }
        }
        return map
    }

    @CRNPluginMethod("getAIDataForPage")
    fun getAIDataForPage(activity: Activity, function: String, params: ReadableMap, callback: Callback?) {
        CTXAgentTraceUtil.traceGetAIDataForPagePluginStart()
        // On error the failure map uses code -1 and the error message, and the early return skips
        // building any data.
        CTXAgent.getAIDataWithCompletion { rawData, error ->
            if (error != null) {
                CTXAgentTraceUtil.traceGetAIDataForPagePluginFailed(error.message ?: "unknown error")
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(-1, function, error.message ?: "unknown error"))
                return@getAIDataWithCompletion
            }

            // builtInTools is optional; when it is absent, only the agent's own tools are
            // returned.
            val builtInTools = params.getArray("builtInTools")?.let { toMapList(it) }
            // A missing or non-list "tools" value counts as empty; with two agent tools and one
            // built-in tool, mergedTools holds three, with the agent's tools first.
            val baseTools = (rawData?.get("tools") as? List<*>) ?: emptyList<Any>()
            val mergedTools = baseTools.toMutableList()
            builtInTools?.let { mergedTools.addAll(it) }

            // Missing pageInfo or appData default to empty maps, so the returned data always has
            // all three keys.
            val data = mutableMapOf(
                "pageInfo" to (rawData?.get("pageInfo") ?: emptyMap<String, Any>()),
                "appData" to (rawData?.get("appData") ?: emptyMap<String, Any>()),
                "tools" to mergedTools
            )

            CTXAgentTraceUtil.traceGetAIDataForPagePluginSuccess(data)
            // The success status map goes first and the page data second.
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), Arguments.makeNativeMap(data))
        }
    }

    @CRNPluginMethod("dispatchToolCalls")
    fun dispatchToolCalls(activity: Activity, function: String, params: ReadableMap?, callback: Callback?) {
        CTXAgentTraceUtil.traceDispatchToolCallsPluginStart()
        // Missing params or a missing toolCalls array dispatch an empty list rather than failing.
        val toolCalls = params?.getArray("toolCalls")?.let { toMapList(it) } ?: emptyList()
        CTXAgent.dispatchToolCalls(
            toolCalls,
            { index, result ->
                try {
                    // Each result is sent as a JSON event carrying its index, so a listener can
                    // match the result to its tool call.
                    val eventData = JSONObject().apply {
                        put("index", index)
                        put("result", JSONObject.wrap(result))
                    }
                    CTXAgentTraceUtil.traceDispatchToolCallsPluginToolResult(index, result)
                    CtripEventCenter.getInstance().sendMessage(EVENT_TOOL_RESULT, eventData)
                } catch (e: Exception) {
                    // Errors from building or sending the event are printed and swallowed, so they
                    // never propagate into CTXAgent's result callback.
                    e.printStackTrace()
                }
            },
            { error ->
                if (error != null) {
                    // A non-null error marks the whole dispatch as failed with code -1; otherwise
                    // the callback receives only the success status.
                    CTXAgentTraceUtil.traceDispatchToolCallsPluginResult(false)
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(-1, function, error.message ?: "unknown error"))
                } else {
                    CTXAgentTraceUtil.traceDispatchToolCallsPluginResult(true)
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function))
                }
            }
        )
    }

    companion object {
        const val NAME = "XAgentConsumer"
        /**
         * CtripEventCenter message name under which each tool result is sent.
         */
        private const val EVENT_TOOL_RESULT = "XAGENT_TOOL_RESULT"
    }
}
