package ctrip.android.reactnative.xagent

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableNativeMap
import ctrip.android.reactnative.manager.CRNInstanceManager
import ctrip.android.reactnative.utils.CRNContainerUtil
import ctrip.business.xagent.XAgentDataManager
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

/**
 * CRN Provider 实现
 * 通过CRN桥接收集AI数据并分发工具调用
 */
class CTXAgentCRNProvider private constructor() : CTXAgentCollectProvider {

    companion object {
        // 事件名称常量
        private const val EVENT_COLLECT_AIDATA = "XAGENT_COLLECT_AIDATA"
        /**
         * Both event names must match the listeners registered on the RN side; renaming one on
         * only one side stops replies from ever arriving.
         */
        private const val EVENT_DISPATCH_ONE_TOOL_CALL = "XAGENT_DISPATCH_ONE_TOOL_CALL"
        
        // 单例实例
        private val instanceHolder by lazy { CTXAgentCRNProvider() }
        
        @JvmStatic
        val instance: CTXAgentCRNProvider
            get() = instanceHolder
    }

    // 记录调用 AIData 的 completions 信息，Key 是调用标识（UUID，用于标识原生代码中的 completion）
    private val aiDataCompletions = ConcurrentHashMap<String, (Map<String, Any?>?, Exception?) -> Unit>()
    // 记录调用 MCP 工具的 onToolResult 和 completion 信息，Key 是 UUID
    private val toolCallsContexts = ConcurrentHashMap<String, ToolCallsContext>()

    /**
     * 调用 MCP 工具的上下文
     */
    data class ToolCallsContext(
        val onToolResult: (Int, Map<String, Any?>) -> Unit,
        val completion: (Exception?) -> Unit,
        val toolCalls: List<Map<String, Any?>>,
        val results: MutableList<Map<String, Any?>?>
    )

    /**
     * 从酒店端收集AI数据
     */
    override fun collectAIData(completion: (Map<String, Any?>?, Exception?) -> Unit) {
        try {
            // 获取当前 Activity
            val activity = CTXAgent.getCurrentXtaroEffectiveActivity()
            // Without an activity no ReactHost can be resolved, so the call fails before any
            // completion is stored.
            if (activity == null) {
                completion(null, IllegalStateException("[XAgentProvider] CRN bridge not initialized. Make sure XAgentProvider.setup() is Call and xTaro bundle is loaded."))
                return
            }
            
            // 获取 ReactHost
            val reactHost = CRNContainerUtil.getReactInstance(activity)
            if (reactHost == null) {
                completion(null, IllegalStateException("[XAgentProvider] Get reactHost Failed"))
                return
            }
            
            // 生成ID
            val requestId = UUID.randomUUID().toString()
            
            // 记录 completion，用于后续回调（Key 是调用标识，用于跟踪 completion）
            aiDataCompletions[requestId] = completion
            
            // 设置参数
            val params = WritableNativeMap()
            // 使用 requestId 标识调用
            params.putString("requestId", requestId)
            
            // 添加本地存储的酒店信息
            val roomInfo = XAgentDataManager.getDataProvider()?.combineHotelGlobalInfo()
            if (roomInfo != null) {
                params.putString("hotelGlobalInfo", roomInfo)
            }
            
            // The completion stays in aiDataCompletions until a reply arrives with this requestId;
            // if no reply ever comes the entry remains in the map. A host without a running
            // context takes no event, so that fails at once.
            if (!CRNInstanceManager.emitDeviceEventMessage(reactHost, EVENT_COLLECT_AIDATA, params)) {
                aiDataCompletions.remove(requestId)
                completion(null, IllegalStateException("[XAgentProvider] Get reactHost Failed"))
            }
            
            // 注意：这里不要调任何 completion，等待 RN 端返回数据时再调用
            
        } catch (e: Exception) {
            // Any failure here, including one thrown by emit, is reported through the completion,
            // but an entry already stored under requestId is not removed.
            completion(null, IllegalStateException(e.message ?: "UnKnow Error"))
        }
    }
    
    /**
     * 获取并移除 AIData 调用的 completion（供模块调用）
     * @param requestId 请求标识，用于关联调用和回调
     * @return completion 回调，如果找不到返回 null
     */
    fun getAiDataCompletionsByRequestId(requestId: String?): ((Map<String, Any?>?, Exception?) -> Unit)? {
        requestId ?: return null
        // Removing the entry makes each AIData completion retrievable once; a second lookup with
        // the same id returns null, so a repeated reply from the RN side cannot invoke the
        // completion twice.
        return aiDataCompletions.remove(requestId)
    }
    
    /**
     * 根据 requestId 获取 MCP 工具调用的上下文（供模块调用）
     * @param requestId 请求标识
     * @return 对应的上下文，如果找不到返回 null
     */
    fun getToolCallsContextsByRequestId(requestId: String?): ToolCallsContext? {
        requestId ?: return null
        // Unlike the AIData lookup this does not remove the entry, because one batch context
        // serves every tool call in it; the caller must remove it explicitly once the batch ends.
        return toolCallsContexts[requestId]
    }
    
    /**
     * 根据 requestId 移除 MCP 工具调用的上下文（供模块调用）
     * @param requestId 请求标识
     */
    fun removeToolCallsContextsByRequestId(requestId: String?) {
        requestId ?: return
        toolCallsContexts.remove(requestId)
    }

    /**
     * 分发工具调用，从第一个工具开始发送
     */
    override fun dispatchToolCalls(
        toolCalls: List<Map<String, Any?>>,
        onToolResult: (Int, Map<String, Any?>) -> Unit,
        completion: (Exception?) -> Unit
    ) {
        // 验证 toolCalls 数组
        if (toolCalls.isEmpty()) {
            // An empty list completes at once without error and stores no context, so no event is
            // sent and nothing is left in the map.
            completion(null)
            return
        }

        // 生成唯一标识
        val requestId = UUID.randomUUID().toString()

        // 根据 toolCalls 数组初始化 results 数组，初始值为 null
        val results = MutableList(toolCalls.size) { null as Map<String, Any?>? }

        // 保存上下文信息
        val context = ToolCallsContext(
            onToolResult = onToolResult,
            completion = completion,
            toolCalls = toolCalls.toList(),
            results = results
        )
        // The context must be stored before the first emit, because emitToolCallAt looks it up by
        // requestId and returns silently if it is absent.
        toolCallsContexts[requestId] = context

        // 调用第一个工具
        emitToolCallAt(0, requestId)
    }

    /**
     * 发送指定工具调用事件
     */
    fun emitToolCallAt(index: Int, requestId: String) {
        // When the activity or a running ReactHost is missing or the emit fails, the batch context
        // is removed and its completion is called with the error, so the caller is not left
        // waiting.
        try {
            // 获取当前 Activity
            val activity = CTXAgent.getCurrentXtaroEffectiveActivity() ?: run {
                toolCallsContexts.remove(requestId)?.completion?.invoke(IllegalStateException("[XAgentProvider] CRN bridge not initialized. Make sure XAgentProvider.setup() is Call and xTaro bundle is loaded."))
                return
            }

            // 获取 ReactHost
            val reactHost = CRNContainerUtil.getReactInstance(activity) ?: run {
                toolCallsContexts.remove(requestId)?.completion?.invoke(IllegalStateException("[XAgentProvider] Get reactHost Failed"))
                return
            }

            // 根据 requestId 获取上下文
            val context = toolCallsContexts[requestId] ?: return

            // 验证 index 是否在有效范围内
            if (index < 0 || index >= context.toolCalls.size) return

            // 准备事件参数
            val toolCall = context.toolCalls[index]
            val params = WritableNativeMap().apply {
                // 使用 requestId 标识调用，用于关联同一批次调用
                putString("requestId", requestId)
                // 将 Map<String, Any?> 转换为 WritableMap
                putMap("toolCall", Arguments.makeNativeMap(toolCall))
                // index and totalCount let the RN side tell its position in the batch; for a list
                // of 3 tools they run 0,1,2 with totalCount 3.
                putInt("index", index)
                putInt("totalCount", context.toolCalls.size)
            }

            // 添加成功的埋点（调用成功）
            CTXAgentTraceUtil.traceDispatchOneToolCallSuccess(requestId, index, toolCall)

            // 使用统一的 API 发送事件
            if (!CRNInstanceManager.emitDeviceEventMessage(reactHost, EVENT_DISPATCH_ONE_TOOL_CALL, params)) {
                toolCallsContexts.remove(requestId)?.completion?.invoke(IllegalStateException("[XAgentProvider] Get reactHost Failed"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toolCallsContexts.remove(requestId)?.completion?.invoke(IllegalStateException(e.message ?: "UnKnow Error"))
        }
    }
}
