package ctrip.base.ui.base.widget.lazy

/**
 * 延迟加载的基础类对象
 * @sample
 * 请使用[lazyDelegate] 实现惰性加载对象的初始化
 * 代码示例如下：
 * val myLazyObject by lazyDelegate { Object() }
 */
class LazyDelegate<T>(private val initializer: () -> T) {

    var _value: T? = null

    /**
     * 获取对象值
     */
    fun getValue(): T {
        // Null marks the uninitialized state, so an initializer that returns null runs again on
        // every call.
        if (_value == null) {
            _value = initializer()
        }
        return _value as T
    }

    /**
     * 是否已经初始化
     */
    fun isInitialized(): Boolean {
        return _value != null
    }
}
