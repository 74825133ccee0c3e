package ctrip.android.reactnative.xagent

/**
 * A source of the AI agent's page data and the runner of its tool calls: the CRN side
 * (CTXAgentCRNProvider) or a native page (CTXAgentNativeProvider).
 */
interface CTXAgentCollectProvider {

    /** Hands the collected data (null with an error) to completion. */
    fun collectAIData(completion: (Map<String, Any?>?, Exception?) -> Unit)

    /** Runs the tool calls, reporting each result by its index, then completion once. */
    fun dispatchToolCalls(
        toolCalls: List<Map<String, Any?>>,
        onToolResult: (Int, Map<String, Any?>) -> Unit,
        completion: (Exception?) -> Unit
    )
}
