/*
 * Answers whether the app runs on the Google channel: a PatchProxy hook may supply the answer
 * first, and otherwise the registered marketDataProvider decides, with a missing provider counting
 * as false.
 */
package ctrip.android.basebusiness.market

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.foundation.ProguardKeep

@ProguardKeep
object CTMarketManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var marketDataProvider: CTMarketDataProvider? = null

    fun isGoogleChannel(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            13614,
            emptyArray<Class<*>>()
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Comparing with true turns a null provider into false.
        return marketDataProvider?.isGoogleChannel == true
    }

}
