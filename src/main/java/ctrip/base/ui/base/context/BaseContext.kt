/*
 * Wraps an Android Context with a ViewModelSupport and forwards every view-model lookup,
 * injection, factory registration and removal to it, so code holding this context can reach view
 * models tied to it. The reified inline overloads turn a type argument into a Class and call the
 * same support methods as the Class-taking overloads. onDestroy() hands teardown to the support
 * object, and an override that skips super leaves that object undestroyed.
 */
package ctrip.base.ui.base.context

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.base.ui.base.viewmodel.BaseViewModel
import ctrip.base.ui.base.viewmodel.CtripViewModelProvider

open class BaseContext(val context: Context) : BasePureContext(context) {

    /**
     * One support object per context instance. It is public because the public inline functions
     * below are expanded into callers' code and may only touch public members.
     */
    val viewModelSupport: ViewModelSupport = ViewModelSupport()

    // 以下方法不要覆写，开发者不需要关心此处逻辑

    inline fun <reified T : BaseViewModel> getViewModel(): T {
        // Since this body is inlined at each call site, the patch check and T::class.java run in
        // the caller's code with T fixed there.
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29716, arrayOf<Class<*>>())
                .also {
                    if (it.isSupported) {
                        return it.result as T
                    }
                }
        return viewModelSupport.getViewModel(T::class.java)
    }

    /**
     * Same as getViewModel() but calls the support object's nullable lookup, so the result may be
     * null.
     */
    inline fun <reified T : BaseViewModel> getViewModelNullable(): T? {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29717, arrayOf<Class<*>>())
                .also {
                    if (it.isSupported) {
                        return it.result as T?
                    }
                }
        return viewModelSupport.getViewModelNullable(T::class.java)
    }

    /**
     * Non-inline form for Java callers or for a class known only at runtime. It and the nullable
     * variant differ only in which support method they call.
     */
    fun <T : BaseViewModel> getViewModel(clazz: Class<T>): T {
        PatchProxy.proxy(arrayOf(clazz), this, changeQuickRedirect, false, 29714, arrayOf(java.lang.Class::class.java))
                .also {
                    if (it.isSupported) {
                        return it.result as T
                    }
                }
        return viewModelSupport.getViewModel(clazz)
    }

    fun <T : BaseViewModel> getViewModelNullable(clazz: Class<T>): T? {
        PatchProxy.proxy(arrayOf(clazz), this, changeQuickRedirect, false, 29715, arrayOf(java.lang.Class::class.java))
                .also {
                    if (it.isSupported) {
                        return it.result as T?
                    }
                }
        return viewModelSupport.getViewModelNullable(clazz)
    }

    /**
     * clazz is passed through unchanged; viewModel is typed as BaseViewModel, so the compiler does
     * not check that it is a T.
     */
    fun <T : BaseViewModel> injectViewModel(clazz: Class<T>, viewModel: BaseViewModel) {
        if (PatchProxy.proxy(arrayOf(clazz, viewModel), this, changeQuickRedirect, false, 29719, arrayOf(java.lang.Class::class.java, BaseViewModel::class.java)).isSupported) {
            return
        }
        viewModelSupport.injectViewModel(clazz, viewModel)
    }

    fun injectViewModel(viewModel: BaseViewModel) {
        if (PatchProxy.proxy(arrayOf(viewModel), this, changeQuickRedirect, false, 29718, arrayOf(BaseViewModel::class.java)).isSupported) {
            return
        }
        viewModelSupport.injectViewModel(viewModel)
    }

    fun injectViewModelFactory(clazz: Class<out BaseViewModel>, factory: CtripViewModelProvider.Factory) {
        if (PatchProxy.proxy(arrayOf(clazz, factory), this, changeQuickRedirect, false, 29720, arrayOf(java.lang.Class::class.java, CtripViewModelProvider.Factory::class.java)).isSupported) {
            return
        }
        viewModelSupport.injectViewModelFactory(clazz, factory)
    }

    fun <T : BaseViewModel> removeViewModel(clazz: Class<T>): T? {
        PatchProxy.proxy(arrayOf(clazz), this, changeQuickRedirect, false, 29721, arrayOf(java.lang.Class::class.java))
                .also {
                    if (it.isSupported) {
                        return it.result as T?
                    }
                }
        return viewModelSupport.removeViewModel(clazz)
    }

    /**
     * Open so subclasses can extend teardown.
     */
    open fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29722, arrayOf<Class<*>>()).isSupported) {
            return
        }
        viewModelSupport.onDestroy()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
