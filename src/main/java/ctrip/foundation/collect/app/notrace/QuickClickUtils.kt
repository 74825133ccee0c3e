/*
 * Adds a View extension that turns off quick-click detection for that view by writing a "true"
 * flag into its trace data.
 */
package ctrip.foundation.collect.app.notrace

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * description: 相关工具方法
 */

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun View.disableQuickClickDetect(): View {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 42685, arrayOf<Class<*>>(
            View::class.java
        ))
    // A supported patch result replaces the body. Otherwise the flag is written and the same view
    // is returned for chaining.
    if (result.isSupported) {
        return result.result as View
    }
    NoTraceHelper.bindTraceData(this).put("__abt_custom_disable_quick_click", "true")
    return this
}
