/*
 * LinearLayout that can be inflated from XML through its overloaded constructors, and that records
 * each click routed through performClick with UbtCollectUtils.collectClick. A Robust patch stored
 * in the companion field may take over performClick entirely.
 */
package ctrip.foundation.collect.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.collect.UbtCollectUtils

open class UbtCollectableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(35708);
        UbtCollectUtils.log("auto collect LinearLayout success!!!$this")
        AppMethodBeat.o(35708);
    }

    override fun performClick(): Boolean {
        // Robust hotfix hook: a loaded patch replaces this method
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
            39907, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(35711);
        // Recording happens before super.performClick, so the click is already collected even if
        // the listener throws.
        UbtCollectUtils.collectClick(this@UbtCollectableLinearLayout)
        return (super.performClick().also { AppMethodBeat.o(35711); })
    }

}
