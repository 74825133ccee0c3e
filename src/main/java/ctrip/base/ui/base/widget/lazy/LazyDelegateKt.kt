package ctrip.base.ui.base.widget.lazy

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 延迟初始化框架
 * 预期使用的典型代码为：
 * **private class MyLazyObj(val context: Context)
 *
 * **private val obj by lazyDelegate { MyLazyObj(context) }
 *
 * 总体使用 首先
 * **1. 声明需要惰性获取的对象
 * **2. 为惰性获取的对象增加getValue 和isInitialized 方法，前者获取对象，后者获取当前对象初始化状态
 *
 */
fun <T> lazyDelegate(viewCreator: () -> T): ReadOnlyProperty<Any?, LazyDelegate<T>> =
    object : ReadOnlyProperty<Any?, LazyDelegate<T>> {
        // One delegate instance is created per property declaration and returned for every read,
        // so state persists across reads.
        private val lazyDelegate = LazyDelegate(viewCreator)
        // Returns the holder itself, not the value; callers must call getValue() to trigger
        // initialization.
        override fun getValue(thisRef: Any?, property: KProperty<*>): LazyDelegate<T> {
            return lazyDelegate
        }
    }
