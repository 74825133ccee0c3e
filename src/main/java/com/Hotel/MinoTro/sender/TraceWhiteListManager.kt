/*
 * Answers whether a URL is on the trace white list, which is loaded from Storage once, when the
 * single shared instance is first built. isWhiteList checks a per-URL memo first and scans the
 * stored api entries only on a miss, then records the answer. A URL is therefore scanned once
 * unless the scan throws.
 */
package com.Hotel.MinoTro.sender

import com.Hotel.MinoTro.sender.model.entity.TraceWhiteListEntity
import com.ctrip.minotro.common.storage.Storage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Locale

class TraceWhiteListManager {
    /**
     * Read only in init, so later changes in Storage are not seen by the existing instance.
     */
    private val mobileConfigWhiteList: TraceWhiteListEntity?
    private val whiteMap: MutableMap<String, Boolean>
    fun isWhiteList(url: String): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 1169, arrayOf<Class<*>>(String::class.java) as Array<Class<*>>?)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        }
        AppMethodBeat.i(22)
        try {
            if (whiteMap.containsKey(url)) {
                val isWhite = whiteMap[url] ?: false
                AppMethodBeat.o(22)
                return isWhite
            }
            if (mobileConfigWhiteList != null && mobileConfigWhiteList.api != null) {
                for (api in mobileConfigWhiteList.api!!) {
                    // Both sides are lower-cased and compared by substring: an entry of
                    // getOrderDetail matches a URL ending in /GetOrderDetail?x=1.
                    if (url.lowercase(Locale.getDefault()).contains(api.lowercase(Locale.getDefault()))) {
                        whiteMap[url] = true
                        AppMethodBeat.o(22)
                        return true
                    }
                }
            }
            // Misses are memoized as false too; if the scan throws, nothing is stored and false is
            // returned.
            whiteMap[url] = false
        } catch (e: Exception) {
        }
        AppMethodBeat.o(22)
        return false
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * SYNCHRONIZED lazy builds the instance only once, even when several threads reach it
         * first at the same time.
         */
        private val instanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 1170, arrayOf<Class<*>>() as Array<Class<*>>?)
            if (patchRedirect.isSupported) {
                return@lazy patchRedirect.result as TraceWhiteListManager
            }
            AppMethodBeat.i(29)
            val singleInstance = TraceWhiteListManager()
            AppMethodBeat.o(29)
            singleInstance
        }
        val instance: TraceWhiteListManager
            get() {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1171, arrayOf<Class<*>>() as Array<Class<*>>?)
                if (patchRedirect.isSupported) {
                    return patchRedirect.result as TraceWhiteListManager
                }
                AppMethodBeat.i(2)
                val instance = instanceDelegate.value
                AppMethodBeat.o(2)
                return instance
            }
    }

    init {
        AppMethodBeat.i(1)
        mobileConfigWhiteList = Storage.getTraceWhiteList()
        whiteMap = LinkedHashMap()
        AppMethodBeat.o(1)
    }
}
