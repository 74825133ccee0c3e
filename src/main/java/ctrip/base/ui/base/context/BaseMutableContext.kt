/*
 * Wraps an optional base Context, defaulting to null, and adds a ViewModelSupport whose lookup,
 * injection, factory and removal calls it forwards unchanged. The reified inline overloads resolve
 * T::class.java at the call site and reach the same support methods as the Class forms.
 * injectViewModels() fills the support object's map in bulk. onDestroy() runs the parent's
 * teardown before destroying the view models.
 */
package ctrip.base.ui.base.context

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.base.ui.base.viewmodel.BaseViewModel
import ctrip.base.ui.base.viewmodel.CtripViewModelProvider

open class BaseMutableContext constructor(base: Context? = null) : BasePureMutableContext(base) {

    /**
     * Public so the public inline functions below, which are expanded into callers, can reach it.
     */
    val viewModelSupport: ViewModelSupport = ViewModelSupport()

    // 以下方法不要覆写，开发者不需要关心此处逻辑

    inline fun <reified T : BaseViewModel> getViewModel(): T {
        // Inlined into each caller, so the patch check and T::class.java are evaluated there.
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29725, arrayOf<Class<*>>())
                .also {
                    if (it.isSupported) {
                        return it.result as T
                    }
                }
        return viewModelSupport.getViewModel(T::class.java)
    }

    /**
     * Same as getViewModel() but routes to the support object's nullable lookup.
     */
    inline fun <reified T : BaseViewModel> getViewModelNullable(): T? {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29726, arrayOf<Class<*>>())
                .also {
                    if (it.isSupported) {
                        return it.result as T?
                    }
                }
        return viewModelSupport.getViewModelNullable(T::class.java)
    }

    /**
     * Class-taking form, usable from Java or when the type is only known at runtime.
     */
    fun <T : BaseViewModel> getViewModel(clazz: Class<T>): T {
        PatchProxy.proxy(arrayOf(clazz), this, changeQuickRedirect, false, 29723, arrayOf(java.lang.Class::class.java))
                .also {
                    if (it.isSupported) {
                        return it.result as T
                    }
                }
        return viewModelSupport.getViewModel(clazz)
    }

    fun <T : BaseViewModel> getViewModelNullable(clazz: Class<T>): T? {
        PatchProxy.proxy(arrayOf(clazz), this, changeQuickRedirect, false, 29724, arrayOf(java.lang.Class::class.java))
                .also {
                    if (it.isSupported) {
                        return it.result as T?
                    }
                }
        return viewModelSupport.getViewModelNullable(clazz)
    }

    /**
     * viewModel is only typed as BaseViewModel, so nothing here checks that it is a T before
     * handing both to the support object.
     */
    fun <T : BaseViewModel> injectViewModel(clazz: Class<T>, viewModel: BaseViewModel) {
        if (PatchProxy.proxy(arrayOf(clazz, viewModel), this, changeQuickRedirect, false, 29728, arrayOf(java.lang.Class::class.java, BaseViewModel::class.java)).isSupported) {
            return
        }
        viewModelSupport.injectViewModel(clazz, viewModel)
    }

    fun injectViewModel(viewModel: BaseViewModel) {
        if (PatchProxy.proxy(arrayOf(viewModel), this, changeQuickRedirect, false, 29727, arrayOf(BaseViewModel::class.java)).isSupported) {
            return
        }
        viewModelSupport.injectViewModel(viewModel)
    }

    fun injectViewModelFactory(clazz: Class<out BaseViewModel>, factory: CtripViewModelProvider.Factory) {
        if (PatchProxy.proxy(arrayOf(clazz, factory), this, changeQuickRedirect, false, 29729, arrayOf(java.lang.Class::class.java, CtripViewModelProvider.Factory::class.java)).isSupported) {
            return
        }
        viewModelSupport.injectViewModelFactory(clazz, factory)
    }

    fun <T : BaseViewModel> removeViewModel(clazz: Class<T>): T? {
        PatchProxy.proxy(arrayOf(clazz), this, changeQuickRedirect, false, 29730, arrayOf(java.lang.Class::class.java))
                .also {
                    if (it.isSupported) {
                        return it.result as T?
                    }
                }
        return viewModelSupport.removeViewModel(clazz)
    }

    /**
     * Accepts many class-to-instance pairs in one call.
     */
    fun injectViewModels(viewModelMap: Map<Class<out BaseViewModel>, BaseViewModel>) {
        if (PatchProxy.proxy(arrayOf(viewModelMap), this, changeQuickRedirect, false, 29731, arrayOf(java.util.Map::class.java)).isSupported) {
            return
        }
        for (entrySet in viewModelMap.entries) {
            // Each entry is put straight into viewModelSupport.viewModelMap and does not go
            // through injectViewModel().
            viewModelSupport.viewModelMap.put(entrySet.key, entrySet.value)
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29732, arrayOf<Class<*>>()).isSupported) {
            return
        }
        // The parent's teardown runs first, then the view models are destroyed.
        super.onDestroy()
        viewModelSupport.onDestroy()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
