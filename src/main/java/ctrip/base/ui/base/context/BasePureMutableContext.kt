/*
 * Wraps a replaceable base context and gives it its own lifecycle owner. The constructor creates
 * that owner through an overridable hook and calls onDestroy once the owner reaches ON_DESTROY.
 * Layout inflation goes through an inflater cloned onto this wrapper, and the inflater is rebuilt
 * when setBaseContext swaps in a different base. A FragmentActivity base is also recorded as
 * fragmentActivity. Each member first asks the Robust patch proxy, and when the proxy reports the
 * call as supported, its result replaces the normal body.
 */
package ctrip.base.ui.base.context

import android.content.Context
import android.content.MutableContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.base.ui.base.mvvm.CustomLifecycleOwner

open class BasePureMutableContext(base: Context? = null) : MutableContextWrapper(base) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 当前组件的生命周期属主
    val lifecycleOwner: CustomLifecycleOwner

    /**
     * Null until a base is given to the constructor or to setBaseContext, and getSystemService
     * throws for the inflater while it is null.
     */
    private var layoutInflater: LayoutInflater? = null

    // LifecycleOwner所在的容器
    private var fragmentActivityField: FragmentActivity? = null

    /**
     * Reading this before any assignment throws UninitializedPropertyAccessException instead of
     * returning null.
     */
    var fragmentActivity: FragmentActivity
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29735, arrayOf<Class<*>>())
            if (result.isSupported) {
                return result.result as FragmentActivity
            }
            return fragmentActivityField ?: throw UninitializedPropertyAccessException("fragmentActivity")
        }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 29736,
                    arrayOf<Class<*>>(FragmentActivity::class.java)).isSupported) {
                return
            }
            fragmentActivityField = value
        }

    init {
        // Runs during construction, so a subclass override executes before the subclass's own
        // property initializers.
        val owner = onCreateLifecycleOwner()
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (PatchProxy.proxy(arrayOf<Any>(source, event), this, changeQuickRedirect, false, 29740,
                        arrayOf<Class<*>>(LifecycleOwner::class.java, Lifecycle.Event::class.java)).isSupported) {
                    return
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing the observer before calling onDestroy keeps that call to a single
                    // run for this owner.
                    owner.lifecycle.removeObserver(this)
                    this@BasePureMutableContext.onDestroy()
                }
            }
        })
        lifecycleOwner = owner
        base?.let {
            // Cloning with this as the context makes inflated views hold the wrapper rather than
            // the base.
            layoutInflater = LayoutInflater.from(it).cloneInContext(this)
        }
    }

    open fun onCreateLifecycleOwner(): CustomLifecycleOwner {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29734, arrayOf<Class<*>>())
        if (result.isSupported) {
            return result.result as CustomLifecycleOwner
        }
        return CustomLifecycleOwner()
    }

    open fun onDestroy() {}

    override fun getSystemService(name: String): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(name), this, changeQuickRedirect, false, 29739,
            arrayOf<Class<*>>(String::class.java))
        if (result.isSupported) {
            return result.result
        }
        // Compares the constant with name, so only the layout inflater request is served here and
        // every other service comes from the wrapped base.
        return when (Context.LAYOUT_INFLATER_SERVICE) {
            name -> layoutInflater ?: throw UninitializedPropertyAccessException("layoutInflater")
            else -> super.getSystemService(name)
        }
    }

    val isDestroyed: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29738, arrayOf<Class<*>>())
            if (result.isSupported) {
                return result.result as Boolean
            }
            // True only when the last event the owner recorded is ON_DESTROY.
            return when (lifecycleOwner.getCurrentEvent()) {
                Lifecycle.Event.ON_DESTROY -> true
                else -> false
            }
        }

    override fun setBaseContext(base: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(base), this, changeQuickRedirect, false, 29737,
                arrayOf<Class<*>>(Context::class.java)).isSupported) {
            return
        }
        // Checked before super replaces baseContext, so passing the same base again keeps the
        // existing inflater.
        if (baseContext != base) {
            layoutInflater = LayoutInflater.from(base).cloneInContext(this)
        }
        super.setBaseContext(base)
        // A base that is not an activity leaves any earlier fragmentActivity unchanged.
        if (base is FragmentActivity) {
            fragmentActivity = base
        }
    }
}
