/*
 * ImageView that reports clicks through UbtCollectUtils.collectClick and logs each created
 * instance. performClick consults a Robust patch first, then opens a trace mark, collects the
 * click and runs the default handling that invokes any OnClickListener.
 */
package ctrip.foundation.collect.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.collect.UbtCollectUtils

/**
 * Suppresses the lint hint to extend AppCompatImageView, so the framework ImageView is used as is.
 */
@SuppressLint("AppCompatCustomView")
/**
 * 可以let ubt采集的Image
 */
open class UbtCollectableImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ImageView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(35698);
        UbtCollectUtils.log("auto collect Button success!!!$this")
        AppMethodBeat.o(35698);
    }

    override fun performClick(): Boolean {
        // Robust hotfix hook: a loaded patch replaces this method
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
            39906, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        // When the patch claims the call, its result is cast to Boolean and returned directly.
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(35701);
        UbtCollectUtils.collectClick(this@UbtCollectableImageView)
        // The exit mark is emitted only once super.performClick has returned.
        return (super.performClick().also { AppMethodBeat.o(35701); })
    }

}
