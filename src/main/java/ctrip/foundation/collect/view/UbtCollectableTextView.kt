/*
 * TextView that reports clicks via UbtCollectUtils.collectClick before the default performClick
 * logic and logs its construction. Its default style attribute is textViewStyle, so instances
 * created in code keep the theme's text styling. The companion holds an optional Robust patch, and
 * performClick asks it first and returns its answer when the patch supports the call.
 */
package ctrip.foundation.collect.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.collect.UbtCollectUtils

/**
 * The AppCompat lint check is silenced, and the plain framework TextView is the base class.
 */
@SuppressLint("AppCompatCustomView")
/**
 * 可以let ubt采集的textView
 */
open class UbtCollectableTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
    defStyleRes: Int = 0
) : TextView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(35759);
        UbtCollectUtils.log("auto collect TextView success!!!$this")
        AppMethodBeat.o(35759);
    }

    /**
     * Touch clicks and direct performClick calls both arrive here, so both are collected.
     */
    override fun performClick(): Boolean {
        // Robust hotfix hook: a loaded patch replaces this method
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
            39914, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(35760);
        UbtCollectUtils.collectClick(this@UbtCollectableTextView)
        return (super.performClick().also { AppMethodBeat.o(35760); })
    }
}
