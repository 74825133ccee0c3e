package ctrip.base.ui.base.widget.lazy

import android.view.View

/**
 * 延迟加载类View延迟加载的基础View对象
 * @sample
 * 请使用[lazyView] 实现惰性加载对象的初始化
 * 代码示例如下：、
 * val myLazyView by lazyView { MyView(context) }
 * @param T:View
 */
open class LazyView<T : View>(private val initializer: () -> T) : ILazyView<T> {
    override var _value: T? = null

    /**
     * 获取对象值
     */
    override fun getValue(): T {
        // Creation happens on first access only; later calls return the same view instance.
        if (_value == null) {
            _value = initializer()
        }
        return _value!!
    }

    /**
     * 是否已经初始化
     */
    fun isInitialized(): Boolean {
        return _value != null
    }

    /**
     * 当前view 是否可见
     */
    fun isVisible(): Boolean {
        return _value?.visibility == View.VISIBLE
    }

    /**
     * 当前view 是否消失
     */
    fun isGone(): Boolean {
        // A view that was never created counts as gone, so isGone() is true before the first
        // getValue().
        if (_value != null) {
            return _value?.visibility == View.GONE
        }
        return true
    }
}
