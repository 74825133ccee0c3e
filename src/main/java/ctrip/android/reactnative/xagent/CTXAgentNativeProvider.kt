/*
 * Supplies AI context data and runs agent tool calls for a collect provider. collectAIData packs
 * the hotel global info from XAgentDataManager's data provider together with the descriptors of
 * all registered tools. dispatchToolCalls chooses one of three paths. If any handlers are
 * registered, it runs the calls one after another. Otherwise an injected dispatch block takes the
 * whole batch, and if there is none, each call gets a NO_HANDLER result. Registered tools live in
 * two concurrent maps keyed by toolId, and registering or unregistering updates both.
 */
package ctrip.android.reactnative.xagent

import ctrip.business.xagent.XAgentDataManager

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

/**
 * 默认的 Native 实现：使用通用协议封装
 * - AI 数据：返回 hotelGlobalInfo 及已注册的工具列表
 * - 工具分发：优先使用已注册的工具处理闭包，其次使用分发闭包；两者都没有时对每个调用返回 NO_HANDLER
 */
class CTXAgentNativeProvider : CTXAgentCollectProvider {
    // 支持外部注入工具执行闭包
    private var toolCallsExecutionBlock: ((List<Map<String, Any?>>, (List<Map<String, Any?>>?, Exception?) -> Unit) -> Unit)? = null
    /**
     * Shares its toolId keys with toolHandlers, so each descriptor stays paired with its handler.
     */
    private val toolDescriptors: ConcurrentHashMap<String, Map<String, Any?>> = ConcurrentHashMap()
    private val toolHandlers: ConcurrentHashMap<String, (Map<String, Any?>, (Map<String, Any?>) -> Unit) -> Unit> = ConcurrentHashMap()

    
    /**
     * 设置工具分发执行闭包
     */
    fun setToolCallsExecutionBlock(block: (List<Map<String, Any?>>, (List<Map<String, Any?>>?, Exception?) -> Unit) -> Unit) {
        toolCallsExecutionBlock = block
    }
    
    /**
     * 清除工具分发执行闭包
     */
    fun clearToolCallsExecutionBlock() {
        toolCallsExecutionBlock = null
    }

    /**
     * 注册工具。
     * - toolDescriptor：Map<String, Any?>（其中 key 为 toolId，用作唯一标识）
     * - handler：用于实际执行该工具调用的处理闭包
     */
    fun registerTool(toolDescriptor: Map<String, Any?>, handler: (Map<String, Any?>, (Map<String, Any?>) -> Unit) -> Unit) {
        // A descriptor with no String toolId, or with an empty one, is dropped without notice.
        // Registering an existing toolId replaces both its descriptor and its handler.
        val toolId = (toolDescriptor["toolId"] as? String) ?: return
        if (toolId.isEmpty()) return
        toolDescriptors[toolId] = toolDescriptor.toMap()
        toolHandlers[toolId] = handler
    }

    /**
     * 注销工具（按 toolId）
     */
    fun unregisterTool(toolId: String) {
        toolDescriptors.remove(toolId)
        toolHandlers.remove(toolId)
    }

    /**
     * 清空所有已注册的工具
     */
    fun unregisterAllTools() {
        toolDescriptors.clear()
        toolHandlers.clear()
    }

    /**
     * 获取当前已注册的工具描述列表
     */
    private fun registeredToolsList(): List<Map<String, Any?>> = toolDescriptors.values.toList()

    
    override fun collectAIData(completion: (Map<String, Any?>?, Exception?) -> Unit) {
        // 获取hotel_global_info，如果不存在则返回空字符串
        val hotelGlobalInfo = XAgentDataManager.getDataProvider()?.combineHotelGlobalInfo() ?: ""
        
        // 构建appData字段
        val appData: Map<String, Any?> = mapOf(
            "hotelGlobalInfo" to hotelGlobalInfo
        )

        // The tools list follows the hash map's iteration order, not the order in which tools were
        // registered.
        val data: MutableMap<String, Any?> = mutableMapOf(
            "appData" to appData
        )

        // 注册工具列表
        data["tools"] = registeredToolsList()

        // Completion runs synchronously and never gets an error.
        completion(data, null)
    }
    
    override fun dispatchToolCalls(toolCalls: List<Map<String, Any?>>, onToolResult: (Int, Map<String, Any?>) -> Unit, completion: (Exception?) -> Unit) {
        // An empty batch completes at once, without touching handlers or the block.
        if (toolCalls.isEmpty()) {
            completion(null)
            return
        }
        // The snapshot fixes which handlers are used for the whole sequence, even if tools change
        // while it runs. Once any tool is registered, the block is never used, and calls for
        // unknown tools get TOOL_NOT_FOUND instead.
        val handlersSnapshot = toolHandlers.toMap()
        if (handlersSnapshot.isNotEmpty()) {
            // 串行执行
            executeSequentially(toolCalls, handlersSnapshot, 0, onToolResult, completion)
            return
        }
        val block = toolCallsExecutionBlock
        if (block != null) {
            block(toolCalls) { results, error ->
                if (error != null) {
                    completion(error)
                    return@block
                }
                val list = results ?: emptyList()
                // Indices follow positions in the block's returned list, not toolCallId. A null
                // result list with no error reports nothing and still completes.
                for ((idx, raw) in list.withIndex()) {
                    onToolResult(idx, raw)
                }
                completion(null)
            }
        } else {
            // 未配置处理闭包和分发闭包，逐条返回 NO_HANDLER
            for ((idx, _) in toolCalls.withIndex()) {
                // These failure maps carry no toolCallId or toolId.
                val raw = mapOf(
                    "success" to false,
                    "error" to mapOf("code" to "NO_HANDLER", "des" to "No tool handler or block")
                )
                onToolResult(idx, raw)
            }
            completion(null)
        }
    }

    /**
     * Moves to the next index only when the current handler calls back. For two calls the chain is
     * index 0, then 1, then 2, and at 2 (which is at least the size) it completes. A handler that
     * never calls back stalls the chain.
     */
    private fun executeSequentially(
        toolCalls: List<Map<String, Any?>>,
        handlers: Map<String, (Map<String, Any?>, (Map<String, Any?>) -> Unit) -> Unit>,
        index: Int,
        onToolResult: (Int, Map<String, Any?>) -> Unit,
        completion: (Exception?) -> Unit
    ) {
        if (index >= toolCalls.size) {
            completion(null)
            return
        }
        // A call may use toolId or name, toolCallId or id, and parameters or arguments. The first
        // key of each pair wins.
        val rawCall = toolCalls[index]
        val toolId = (rawCall["toolId"] as? String) ?: (rawCall["name"] as? String) ?: ""
        val toolCallId = (rawCall["toolCallId"] as? String) ?: (rawCall["id"] as? String) ?: ""
        // arguments 可能是 JSON 字符串或 Map
        val arguments: Map<String, Any?> = when (val argsAny = rawCall["parameters"] ?: rawCall["arguments"]) {
            is Map<*, *> -> argsAny as Map<String, Any?>
            is String -> parseJsonString(argsAny)
            else -> emptyMap()
        }

        // A missing handler is reported at this index, and the sequence continues with the next
        // call.
        val handler = handlers[toolId]
        if (handler == null) {
            val errorMap = mapOf(
                "toolCallId" to toolCallId,
                "toolId" to toolId,
                "success" to false,
                "error" to mapOf("code" to "TOOL_NOT_FOUND", "des" to "Tool ${toolId} not registered")
            )
            onToolResult(index, errorMap)
            executeSequentially(toolCalls, handlers, index + 1, onToolResult, completion)
            return
        }

        handler(arguments) { result ->
            val enriched = result.toMutableMap()
            // Values the handler set itself are kept; only missing identifiers are filled in.
            if (!enriched.containsKey("toolCallId")) enriched["toolCallId"] = toolCallId
            if (!enriched.containsKey("toolId")) enriched["toolId"] = toolId
            onToolResult(index, enriched)
            executeSequentially(toolCalls, handlers, index + 1, onToolResult, completion)
        }
    }

    /**
     * Invalid JSON, or text that is not a JSON object, gives an empty map, so the handler still
     * runs.
     */
    private fun parseJsonString(jsonStr: String): Map<String, Any?> {
        return try {
            val o = JSONObject(jsonStr)
            toMap(o)
        } catch (_: Exception) {
            emptyMap()
        }
    }

    /**
     * Nested objects become maps and JSONObject.NULL becomes null. Arrays stay as JSONArray
     * values.
     */
    private fun toMap(jsonObject: JSONObject): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        val keys = jsonObject.keys()
        keys.asSequence().forEach { key ->
            val value = jsonObject.get(key)
            val item: Any? = when (value) {
                is JSONObject -> toMap(value)
                JSONObject.NULL -> null
                else -> value
            }
            map[key] = item
        }
        return map
    }
}
