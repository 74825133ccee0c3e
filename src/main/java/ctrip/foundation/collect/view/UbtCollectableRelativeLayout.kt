/*
 * RelativeLayout that sends its clicks to UbtCollectUtils.collectClick ahead of the standard
 * performClick behaviour and logs itself when built. When a hotfix patch is held in the class-wide
 * changeQuickRedirect field and supports the call, it replaces the method outright.
 */
package ctrip.foundation.collect.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.collect.UbtCollectUtils

open class UbtCollectableRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(35738);
        // Logging from init runs for every constructor overload, including XML inflation.
        UbtCollectUtils.log("auto collect RelativeLayout success!!!$this")
        AppMethodBeat.o(35738);
    }

    override fun performClick(): Boolean {
        // Robust hotfix hook: a loaded patch replaces this method
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
            39911, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        // Only a supported result bypasses the method; otherwise the normal path below runs.
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(35740);
        UbtCollectUtils.collectClick(this@UbtCollectableRelativeLayout)
        return (super.performClick().also { AppMethodBeat.o(35740); })
    }
}
