/*
 * Adapts an AIConfig to the CommonTransform contract. Batching follows the config's batch flag,
 * and each provider request builds a CRNFeatureProvider over the config's feature info. Every
 * method first asks PatchProxy whether a patch replaces it, then wraps its own work in matching
 * AppMethodBeat enter and exit marks.
 */
package ctrip.android.ai.feature.multiplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.feature.FeatureProvider

class CRNCommonTransform<T>(private val crnAiConfig: AIConfig) : CommonTransform<T>() {

    override fun batchEnable(): Boolean {
        // If a patch handles this method, its result is returned and the trace marks are skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12540, arrayOf<Class<*>>())
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(11065)
        val batch = crnAiConfig.batch
        AppMethodBeat.o(11065)
        return batch
    }

    @Suppress("UNCHECKED_CAST")
    override fun providerFeatureProvider(): FeatureProvider<T> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12539, arrayOf<Class<*>>())
        if (result.isSupported) {
            return result.result as FeatureProvider<T>
        }
        AppMethodBeat.i(11064)
        // A new provider is built on every call, so nothing is cached here.
        val provider = CRNFeatureProvider<T>(crnAiConfig.featureInfo)
        AppMethodBeat.o(11064)
        return provider
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(11063)
        AppMethodBeat.o(11063)
    }
}
