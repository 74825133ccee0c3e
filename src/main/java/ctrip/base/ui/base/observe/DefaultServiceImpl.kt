/*
 * Forwards each value an Observer receives on to its PureObservable via dispatchValue, unless
 * PatchProxy.proxy reports the call as supported, in which case onChanged returns without
 * dispatching.
 */
package ctrip.base.ui.base.observe

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class DefaultServiceImpl<T>(val pureObservable: PureObservable<T>) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 29833, arrayOf(
                Object::class.java))
                .isSupported) {
            return
        }
        pureObservable.dispatchValue(value)
    }

}
