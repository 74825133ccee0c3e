/*
 * Abstract ViewGroup base that logs each instance and reports clicks through
 * UbtCollectUtils.collectClick before running the standard click handling. It stays abstract
 * because ViewGroup's onLayout is not implemented here, so subclasses must supply the layout.
 */
package ctrip.foundation.collect.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.collect.UbtCollectUtils

abstract class UbtCollectableViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This field is separate from the other collectable views' fields, so patches are applied per
     * class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(35766);
        UbtCollectUtils.log("auto collect ViewGroup success!!!$this")
        AppMethodBeat.o(35766);
    }

    override fun performClick(): Boolean {
        // Robust hotfix hook: a loaded patch replaces this method
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
            39915, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(35769);
        UbtCollectUtils.collectClick(this@UbtCollectableViewGroup)
        // Here super is the performClick inherited by ViewGroup, which dispatches to any
        // OnClickListener.
        return (super.performClick().also { AppMethodBeat.o(35769); })
    }
}
