/*
 * Places a CTViewStub in the parent at construction and waits until the first getValue to build
 * the real view. At that point the stub inflates and calls viewCreator with the construction
 * context. After the first inflate the stub reference is dropped, and _value alone marks the state
 * that isInflated, isVisible and isGone read.
 */
package ctrip.base.ui.base.widget.lazy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ctrip.base.ui.base.widget.CTViewStub

/**
 * 支持一般ViewStub的LazyView，
 * 该框架的预期用途是加载那些因业务或者异常状态不一定加载或者不一定显示的View，使用ViewStub 进行加载
 * 该框架不可用于常规显示的View，常规View 需要加载XML，通过new 即可，或者使用布局文件加载
 * 该框架在使用ViewStub 加载后，会自动将viewStub清空
 * 预期使用的典型代码为：
 * **private val myLazyView by lazyViewStub(context, parent, layoutParams){context -> MyView(context)}
 *
 */
class LazyViewStub<T : View>(
    context: Context,
    parent: ViewGroup,
    layoutParams: ViewGroup.LayoutParams,
    private val viewCreator: (context:Context)->T) : ILazyView<T> {
    override var _value: T? = null

    private var viewStub: CTViewStub? = null
    /***
     * 获取对象值，如果对象值未初始化，则触发ViewStub 加载操作
     */
    override fun getValue(): T {
        if (_value == null) {
            _value = viewStub?.inflate() as T
            // Dropping the stub leaves _value as the only source of state for later calls.
            viewStub = null
        }
        return _value!!
    }

    /**
     * 是否已经初始化
     *
     */
    fun isInflated(): Boolean {
        return _value != null
    }

    /**
     * 当前view 是否可见
     *
     */
    fun isVisible(): Boolean {
        return _value?.visibility == View.VISIBLE
    }

    /**
     * 当前view 是否消失
     */
    fun isGone(): Boolean {
        // A view that is not yet inflated counts as gone, while isVisible returns false for it.
        return if (_value != null) {
            _value?.visibility == View.GONE
        } else {
            true
        }
    }

    init {
        val stub = CTViewStub(context)
        stub.layoutParams = layoutParams
        stub.setOnInflateListener(object : CTViewStub.OnInflateListener{
            override fun onCreateInflateView(): View {
                return viewCreator(context)
            }
        })
        // The stub joins the parent right away, so constructing this class changes the view tree
        // even if getValue is never called.
        parent.addView(stub)
        viewStub = stub
    }
}
