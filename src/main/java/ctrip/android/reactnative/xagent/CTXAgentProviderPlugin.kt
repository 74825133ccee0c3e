/*
 * Carries results between the React Native side and native code that waits on them, under the
 * plugin name XAgentProvider. Pending requests are held by CTXAgentCRNProvider and keyed by
 * requestId. An aiData map goes to the completion stored for that request. Tool results fill
 * indexed slots one at a time, and each result either triggers the next tool call or, once all
 * slots are filled, removes the context and runs its completion. Separate calls register or
 * unregister the current CRN activity with CTXAgent, and each step is logged through
 * CTXAgentTraceUtil before the JS callback is answered.
 */
package ctrip.android.reactnative.xagent

import android.app.Activity

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap

import ctrip.android.reactnative.CRNBaseActivity
import ctrip.android.reactnative.CRNConfig
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2
import ctrip.foundation.util.threadUtils.ThreadUtils

class CTXAgentProviderPlugin : CRNPlugin {
   @CRNPluginMethod("resolveAIData")
   fun resolveAIData(
      activity: Activity,
      function: String,
      params: ReadableMap,
      callback: Callback?
   ) {
      //start
      CTXAgentTraceUtil.traceResolveAIDataPluginStart()

      val requestId = params.getString("requestId")

      // A missing requestId fails with code -1 before any provider lookup, so no completion runs
      // and no state changes.
      if (requestId == null) {
         //errorMsg
         CTXAgentTraceUtil.traceResolveAIDataPluginFailed("requestId cant be Null!")
         CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(-1, function, "requestId cant be Null!"))
         return
      }
      // A missing aiData passes null to the completion. If no completion is stored for requestId,
      // nothing is invoked but the JS side still receives a success map.
      val aiDataMap = params.getMap("aiData")?.toHashMap()
      //invoke completion
      CTXAgentCRNProvider.instance.getAiDataCompletionsByRequestId(requestId)?.invoke(aiDataMap,null)
      //success
      CTXAgentTraceUtil.traceResolveAIDataPluginSuccess(requestId, aiDataMap)

      CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function))
   }

   @CRNPluginMethod("resolveToolResult")
   fun resolveToolResult(
      activity: Activity,
      function: String,
      params: ReadableMap,
      callback: Callback?
   ) {
      //start
      CTXAgentTraceUtil.traceResolveToolResultPluginStart()

      val requestId = params.getString("requestId")

      if (requestId == null) {
         //errorMsg
         CTXAgentTraceUtil.traceResolveToolResultPluginFailed("requestId cant be Null!")
         CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(-1, function, "requestId cant be Null!"))
         return
      }
      // index picks the result slot. An out-of-range index is not stored but still drives the
      // completeness check and the next-index computation below.
      val index = params.getInt("index")
      // A missing result becomes an empty map, so onToolResult and the stored slot never receive
      // null from this path.
      val result = params.getMap("result")?.toHashMap() ?: emptyMap<String, Any>()

      // These locals copy values out of the provider lookup so that callbacks run after the
      // context has been read and, if finished, removed.
      var onToolResult: ((Int, Map<String, Any?>) -> Unit)? = null
      var completion: ((Exception?) -> Unit)? = null
      var nextIndex = -1
      var toolCallCount = 0
      var isUnknownRequestId = false
      var isFinished = false

      CTXAgentCRNProvider.instance.getToolCallsContextsByRequestId(requestId)?.let { context ->
         onToolResult = context.onToolResult
         toolCallCount = context.toolCalls.size
         if (index in context.results.indices) {
            context.results[index] = result
         }
         // The request is finished only when no slot is null. For example, with three slots where
         // 0 and 2 are filled, a result for index 1 completes it.
         isFinished = context.results.all { it != null }
         if (isFinished) {
            completion = context.completion
            // Because the context is removed here, a later call with the same requestId takes the
            // Unknown requestId path.
            CTXAgentCRNProvider.instance.removeToolCallsContextsByRequestId(requestId)
         } else {
            // Tool calls run in sequence: a result for index i asks for index i+1 to be emitted.
            nextIndex = index + 1
         }
      } ?: run {
         isUnknownRequestId = true
      }

      if (isUnknownRequestId) {
         //errorMsg
         CTXAgentTraceUtil.traceResolveToolResultPluginFailed("Unknown requestId!")
         CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(-1, function, "Unknown requestId!"))
         return
      }

      // onToolResult runs for every known request, before either the completion or the next
      // emission.
      onToolResult?.invoke(index, result)
      if (isFinished) {
         completion?.invoke(null)
      } else {
         // With three tool calls, a result for index 2 while slot 1 is still empty gives nextIndex
         // 3. That is out of range, so nothing is emitted and the request stays pending.
         if (nextIndex >= 0 && nextIndex < toolCallCount) {
            CTXAgentCRNProvider.instance.emitToolCallAt(nextIndex, requestId)
         }
      }

      CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function))
   }

   @CRNPluginMethod("setProviderPlugin")
   fun setProviderPlugin(activity: Activity, function: String, params: ReadableMap, callback: Callback?) {
      CTXAgentTraceUtil.traceSetProviderPluginStart()
      //延迟1s后注册当前activity
      ThreadUtils.postDelayed(object : Runnable {
         // The activity is read when the delayed task runs, not taken from the activity argument.
         // The JS callback gets success after the delay whether or not anything was registered.
         override fun run() {
            val currentActivity: Activity? = CRNConfig.getContextConfig().getCurrentActivity()
            // Only CRNBaseActivity or CRNBaseActivityV2 instances are registered; any other
            // current activity is skipped.
            if (currentActivity is CRNBaseActivity || currentActivity is CRNBaseActivityV2) {
               CTXAgent.registerXtaroEffectiveActivity(currentActivity)
            }
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function))
         }
      }, 1000)
   }

   @CRNPluginMethod("clearProviderPlugin")
   fun clearProviderPlugin(activity: Activity, function: String, params: ReadableMap, callback: Callback?) {
      CTXAgentTraceUtil.traceClearProviderPluginStart()

      // Unregisters whatever activity CTXAgent currently holds, independent of the activity
      // argument.
      CTXAgent.unRegisterCurrentXtaroEffectiveActivity()
   }

   override fun getPluginName(): String {
      return NAME
   }

   companion object {
      /**
       * Returned by getPluginName as the name the JS side uses to reach these methods.
       */
      const val NAME: String = "XAgentProvider"
   }
   
}
