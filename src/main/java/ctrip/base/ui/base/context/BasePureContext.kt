/*
 * Wraps a Context and answers LAYOUT_INFLATER_SERVICE with its own inflater bound to this wrapper;
 * every other service name goes to the wrapped context.
 */
package ctrip.base.ui.base.context

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 纯 Context
 */

open class BasePureContext(base: Context) : ContextWrapper(base) {
    /**
     * Obtained from baseContext, because asking this object during construction would hit the
     * override below while this field is still unset. cloneInContext makes inflated views receive
     * this wrapper as their Context.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(baseContext).cloneInContext(this)

    /**
     * 对 LAYOUT_INFLATER_SERVICE 返回绑定到此 Context 的 LayoutInflater
     */
    override fun getSystemService(name: String): Any? {
        PatchProxy.proxy(arrayOf(name), this, changeQuickRedirect, false, 29733, arrayOf(java.lang.String::class.java))
                .also {
                    if (it.isSupported) {
                        return it.result
                    }
                }
        return if (Context.LAYOUT_INFLATER_SERVICE == name) {
            layoutInflater
        } else {
            super.getSystemService(name)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
