/*
 * Keeps one BaseViewModel instance per class in a concurrent map and creates missing instances on
 * demand. getViewModel first reads the map without locking. It then checks again under the
 * object's monitor before it creates anything, using a factory registered through
 * injectViewModelFactory or else the default NewInstanceFactory, and it caches the new instance.
 * Instances can also be placed or removed directly, and onDestroy tells every cached instance to
 * clear. Each call first goes through the Robust patch proxy and returns the proxy's result when
 * the proxy supports the call.
 */
package ctrip.base.ui.base.context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.base.ui.base.viewmodel.BaseViewModel
import ctrip.base.ui.base.viewmodel.CtripViewModelProvider
import java.util.concurrent.ConcurrentHashMap

class ViewModelSupport {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created only on the first factory injection; getViewModel reads this field directly, so a
     * null map simply means no custom factory is registered.
     */
    private var _viewModelFactoryMap: HashMap<Class<out BaseViewModel>, CtripViewModelProvider.Factory>? =
        null
    val viewModelMap = ConcurrentHashMap<Class<out BaseViewModel>, BaseViewModel>()
    private val viewModelFactoryMap: HashMap<Class<out BaseViewModel>, CtripViewModelProvider.Factory>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29741, arrayOf<Class<*>>())
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as HashMap<Class<out BaseViewModel>, CtripViewModelProvider.Factory>
            }
            // Creates the map and stores it on the first access.
            return _viewModelFactoryMap ?: HashMap<
                    Class<out BaseViewModel>,
                    CtripViewModelProvider.Factory>().also {
                _viewModelFactoryMap = it
            }
        }

    /**
     * 注入一个viewModel的Factory，可以在创建Viewmodel实例时自定义构造函数
     */
    @Synchronized
    fun injectViewModelFactory(clazz: Class<out BaseViewModel>, factory: CtripViewModelProvider.Factory) {
        if (PatchProxy.proxy(arrayOf<Any>(clazz, factory), this, changeQuickRedirect, false, 29748,
                arrayOf<Class<*>>(Class::class.java, CtripViewModelProvider.Factory::class.java)).isSupported) {
            return
        }
        // A later injection for the same class replaces the earlier factory.
        viewModelFactoryMap[clazz] = factory
    }

    /**
     * 获取ViewModel实例
     */
    inline fun <reified T : BaseViewModel> getViewModel(): T {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29743, arrayOf<Class<*>>())
        if (result.isSupported) {
            return result.result as T
        }
        return getViewModel(T::class.java)
    }

    fun <T : BaseViewModel> getViewModel(clazz: Class<T>): T {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(clazz), this, changeQuickRedirect, false, 29742,
            arrayOf<Class<*>>(Class::class.java))
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as T
        }
        // The second lookup inside the lock stops two threads from both creating an instance for
        // one class, and it shares a monitor with the synchronized injectViewModelFactory.
        return getViewModelNullable(clazz) ?: synchronized(this) {
            // The factory is removed as it is used, so it serves one creation; if that instance is
            // later removed, the next creation falls back to the default factory.
            getViewModelNullable(clazz) ?: _viewModelFactoryMap?.remove(clazz).let {
                (it ?: CtripViewModelProvider.NewInstanceFactory.getInstance()).create<T>(clazz)
            }.apply {
                // The instance is cached under its own runtime class, not under clazz.
                injectViewModel(this)
            }
        }
    }

    /**
     * 获取ViewModel实例，不存在则返回空
     */
    inline fun <reified T : BaseViewModel> getViewModelNullable(): T? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29745, arrayOf<Class<*>>())
        if (result.isSupported) {
            return result.result as T?
        }
        return getViewModelNullable(T::class.java)
    }

    fun <T : BaseViewModel> getViewModelNullable(clazz: Class<T>): T? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(clazz), this, changeQuickRedirect, false, 29744,
            arrayOf<Class<*>>(Class::class.java))
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as T?
        }
        // A cached value that is not a T gives null instead of throwing.
        @Suppress("UNCHECKED_CAST")
        return viewModelMap[clazz] as? T
    }

    /**
     * 注入一个ViewModel实例
     */
    fun injectViewModel(viewModel: BaseViewModel) {
        if (PatchProxy.proxy(arrayOf<Any>(viewModel), this, changeQuickRedirect, false, 29746,
                arrayOf<Class<*>>(BaseViewModel::class.java)).isSupported) {
            return
        }
        viewModelMap[viewModel::class.java] = viewModel
    }

    /**
     * The key may differ from the instance's own class, and an existing entry under clazz is
     * replaced.
     */
    fun <T : BaseViewModel> injectViewModel(clazz: Class<T>, viewModel: BaseViewModel) {
        if (PatchProxy.proxy(arrayOf<Any>(clazz, viewModel), this, changeQuickRedirect, false, 29747,
                arrayOf<Class<*>>(Class::class.java, BaseViewModel::class.java)).isSupported) {
            return
        }
        viewModelMap[clazz] = viewModel
    }

    /**
     * 通过Class移除缓存
     */
    fun <T : BaseViewModel> removeViewModel(clazz: Class<T>): T? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(clazz), this, changeQuickRedirect, false, 29749,
            arrayOf<Class<*>>(Class::class.java))
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as T?
        }
        // Only the cache entry is removed; onClear is not called on the removed instance.
        @Suppress("UNCHECKED_CAST")
        return viewModelMap.remove(clazz) as? T
    }

    /**
     * 销毁
     */
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29750, arrayOf<Class<*>>()).isSupported) {
            return
        }
        // Entries stay in the map after onClear, so later lookups still return the cleared
        // instances.
        viewModelMap.forEach { it.value.onClear() }
    }
}
