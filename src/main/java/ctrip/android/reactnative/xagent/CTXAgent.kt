/*
 * Holds the process-wide provider that answers AI data requests and tool calls, choosing between a
 * native provider and the CRN provider. Whichever of setNativeCollectProvider or
 * registerXtaroEffectiveActivity ran last decides currentProvider, and either unregister call
 * empties it. When no provider is set, getAIDataWithCompletion falls back to a hotel-info map,
 * while dispatchToolCalls fails through its completion instead. The activity methods synchronize
 * on the object, whereas the static entry points rely only on the volatile fields.
 */
package ctrip.android.reactnative.xagent

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.business.xagent.XAgentDataManager
import java.lang.ref.WeakReference

object CTXAgent {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** CRN 侧 provider，在注册 Xtaro Activity 时设置。 */
    @Volatile private var crnProvider: CTXAgentCollectProvider? = null

    /**
     * 数据获取以及 {@code dispatch} 入口使用的 provider，取最近一次注册的 Native 或 CRN provider。
     */
    @Volatile private var currentProvider: CTXAgentCollectProvider? = null

    @Volatile private var nativeProvider: CTXAgentCollectProvider? = null

    /**
     * Weak, so a registered activity can still be garbage-collected, and readers must expect null
     * after that. Only the synchronized activity methods touch this field.
     */
    private var xtaroEffectiveActivityRef: WeakReference<Activity>? = null





    /**
     * 获取 AI 数据。
     *
     * 优先使用当前注册的 [CTXAgentCollectProvider]（Native 或 CRN），否则使用默认的酒店数据提供者。
     */
    @JvmStatic
    fun getAIDataWithCompletion(completion: (data: Map<String, Any?>, error: Exception?) -> Unit) {
        val patchR = PatchProxy.proxy(arrayOf(
          completion
        ), null, changeQuickRedirect, true, 26557, arrayOf<Class<*>>(Function2::class.java))
        // When a patch handles the call, completion is not invoked here.
        if (patchR.isSupported) return

        // Read once into a local, so a concurrent unregister cannot null the provider between the
        // check and the call.
        val provider = currentProvider
        if (provider != null) {
            // A null data map from the provider reaches the caller as an empty map, while its
            // error passes through unchanged.
            provider.collectAIData { data, error -> completion(data ?: emptyMap(), error) }
            return
        }
        // Fallback shape is {"appData": {"hotelGlobalInfo": combined info}}, with an empty string
        // when XAgentDataManager has no data provider.
        val data: Map<String, Any?> = mapOf(
            "appData" to mapOf(
                "hotelGlobalInfo" to (XAgentDataManager.getDataProvider()?.combineHotelGlobalInfo() ?: "")
            )
        )
        CTXAgentTraceUtil.traceDefaultGetAIDataWithCompletion(data)
        completion(data, null)

    }

    /**
     * 注册 Native 侧 collect 数据源。
     */
    @JvmStatic
    fun setNativeCollectProvider(provider: CTXAgentCollectProvider?) {
        val patchR = PatchProxy.proxy(arrayOf(provider), null, changeQuickRedirect, true, 26555, arrayOf<Class<*>>(CTXAgentCollectProvider::class.java))
        if (patchR.isSupported) return

        nativeProvider = provider
        // Native registration always takes over currentProvider, even while a CRN provider is
        // active. Passing null clears both fields.
        currentProvider = provider
        CTXAgentTraceUtil.traceSetNativeCollectProviderEnd(provider == null)
    }

    @JvmStatic
    fun unRegisterNativeCollectProvider() {
        val patchR = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 26556, arrayOf<Class<*>>())
        if (patchR.isSupported) return

        nativeProvider = null
        // currentProvider is cleared whatever set it, so a CRN provider also stops being used
        // until the next registration.
        currentProvider = null
        CTXAgentTraceUtil.traceUnRegisterNativeCollectProviderEnd()
    }

    /**
     * 返回被 `registerXtaroEffectiveActivity` 注册的当前 Activity（弱引用，可能为 null）。
     */
    @Synchronized
    fun getCurrentXtaroEffectiveActivity(): Activity? {
        val patchR = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 26553, arrayOf<Class<*>>())
        if (patchR.isSupported) return patchR.result as Activity?

        return xtaroEffectiveActivityRef?.get()
    }

    /**
     * 注册当前生效的 Xtaro Activity，并切换当前使用的 provider 为 CRN。
     */
    @Synchronized
    fun registerXtaroEffectiveActivity(activity: Activity?) {
        val patchR = PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 26552, arrayOf<Class<*>>(Activity::class.java))
        if (patchR.isSupported) return

        CTXAgentTraceUtil.traceRegisterXtaroEffectiveActivityEnd(activity == null)
        // A null activity keeps the earlier reference but still switches the provider to CRN
        // below.
        if (activity != null) {
            xtaroEffectiveActivityRef?.clear()
            xtaroEffectiveActivityRef = WeakReference(activity)
        }
        crnProvider = CTXAgentCRNProvider.instance
        currentProvider = crnProvider
        CTXAgentTraceUtil.traceRegisterXtaroEffectiveActivityEnd(activity == null)
    }

    /**
     * 注销当前生效的 Xtaro Activity 引用并清空 provider。
     */
    @Synchronized
    fun unRegisterCurrentXtaroEffectiveActivity() {
        val patchR = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 26554, emptyArray<Class<*>>())
        if (patchR.isSupported) return
        // clear() only drops the referent, so the WeakReference object stays and then yields null.
        xtaroEffectiveActivityRef?.clear()
        crnProvider = null
        currentProvider = null
        CTXAgentTraceUtil.traceUnRegisterXtaroEffectiveActivityEnd()
    }

    /**
     * 将工具调用交给当前 provider 分发；未注册 provider 时以异常结束。
     */
    @JvmStatic
    fun dispatchToolCalls(
        toolCalls: List<Map<String, Any?>>,
        onToolResult: (index: Int, result: Map<String, Any?>) -> Unit,
        completion: (Exception?) -> Unit
    ) {
        val patchR = PatchProxy.proxy(arrayOf(
          toolCalls,
          onToolResult,
          completion
        ), null, changeQuickRedirect, true, 26558, arrayOf<Class<*>>(List::class.java, Function2::class.java, Function1::class.java))
        if (patchR.isSupported) return

        val provider = currentProvider
        // Without a provider, the caller is still answered through completion with an exception,
        // so its callbacks don't wait forever.
        if (provider == null) {
            CTXAgentTraceUtil.traceCTXAgentDispatchToolCallsFailed("provider is Null")
            completion(
                Exception(
                    "[XAgent] Collect provider not registered. 酒店 CRN 需使用 XAgentProvider 插件，或酒店 Native 页时调用 CTXAgent.setNativeCollectProvider()。"
                )
            )
            return
        }
        provider.dispatchToolCalls(toolCalls, onToolResult, completion)
    }
}
