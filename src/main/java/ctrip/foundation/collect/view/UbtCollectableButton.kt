/*
 * Button that reports clicks to UbtCollectUtils.collectClick before running the normal click
 * handling, and logs each new instance. Its performClick first lets a Robust patch held in the
 * companion field take over the whole call.
 */
package ctrip.foundation.collect.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.collect.UbtCollectUtils

/**
 * Lint would ask for AppCompatButton, but the framework Button is extended directly.
 */
@SuppressLint("AppCompatCustomView")
/**
 * 可以let ubt采集的Button
 */
open class UbtCollectableButton @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
    defStyleRes: Int = 0
) : Button(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(35665);
        UbtCollectUtils.log("auto collect Button success!!!$this")
        AppMethodBeat.o(35665);
    }

    override fun performClick(): Boolean {
        // Robust hotfix hook: a loaded patch replaces this method
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
            39900, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        // A patch that handles the call returns its own Boolean, skipping collection, the trace
        // marks and super.performClick.
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(35667);
        UbtCollectUtils.collectClick(this@UbtCollectableButton)
        // The also block closes the trace mark after the listener has run and passes super's
        // Boolean through unchanged.
        return (super.performClick().also { AppMethodBeat.o(35667); })
    }
}
