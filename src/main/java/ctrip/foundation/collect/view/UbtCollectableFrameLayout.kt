/*
 * FrameLayout whose performClick records the click through UbtCollectUtils.collectClick and then
 * performs the usual click, unless a loaded Robust patch answers the call instead. Each instance
 * is logged on construction.
 */
package ctrip.foundation.collect.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.collect.UbtCollectUtils

/**
 * 可以被let ubt采集的FrameLayout
 */
open class UbtCollectableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This field is static across all instances, so one patch assignment affects every
     * UbtCollectableFrameLayout.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // AppMethodBeat.i and o bracket the constructor work so that Matrix tracing can time it.
        AppMethodBeat.i(35688);
        UbtCollectUtils.log("auto collect FrameLayout success!!!$this")
        AppMethodBeat.o(35688);
    }

    override fun performClick(): Boolean {
        // Robust hotfix hook: a loaded patch replaces this method
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
            39905, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(35690);
        // Collecting first means the event is recorded before any OnClickListener runs.
        UbtCollectUtils.collectClick(this@UbtCollectableFrameLayout)
        return (super.performClick().also { AppMethodBeat.o(35690); })
    }

}
