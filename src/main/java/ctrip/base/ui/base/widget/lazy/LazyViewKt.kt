/*
 * Gives a property delegate that holds one LazyView, plus helpers that show or hide lazily created
 * views by condition. whenTrue pairs a view with a condition in a ShowOption and then attaches the
 * show action. showFirstMatching creates and shows the first option whose condition is true and
 * hides the other options. Hiding only touches views that already exist, so a view that was never
 * created stays uncreated.
 */
package ctrip.base.ui.base.widget.lazy

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * View 惰性加载框架
 *
 * 该框架的预期用途是加载那些因业务或者异常状态不一定加载或者不一定显示的View。
 * 该框架不可用于常规显示的View，常规View 需要加载XML，通过new 即可，或者使用布局文件加载
 * 预期使用的典型代码为：
 * **private val myLazyView by lazyview { MyView(context) }
 *
 */
fun <T : View> lazyView(viewCreator: () -> T): ReadOnlyProperty<Any?, LazyView<T>> =
    object : ReadOnlyProperty<Any?, LazyView<T>> {
        private val lazyView = LazyView(viewCreator)
        override fun getValue(thisRef: Any?, property: KProperty<*>): LazyView<T> {
            return lazyView
        }
    }

/**
 * 根据条件，显示符合条件的第一条，其余已加载的view 隐藏
 * 注意：该方式不适用于多流程下的view显示、隐藏判断
 *
 */
fun showFirstMatching(vararg options: ShowOption<*>) {
    var alreadyShown = false

    for (option in options) {
        // Only the first true condition wins: for conditions false, true, true, the second view is
        // created and shown, and the third is hidden.
        if (!alreadyShown && option.condition) {
            (option as ShowOption<View>).run {
                // getValue creates the view if needed, and a null showAction still creates it
                // without changing its visibility.
                lazyView.getValue().also { showAction?.invoke(it) }
            }
            alreadyShown = true
        } else {
            option.lazyView._value?.visibility = View.GONE
        }
    }
}

/**
 * 根据条件，显示该view
 *
 */
fun <V : View> ILazyView<V>.showIf(condition: Boolean, showAction: (V.() -> Unit)) {
    if (condition) {
        getValue().showAction()
    } else {
        // Reads _value directly so that hiding never triggers creation of the view.
        _value?.visibility = View.GONE
    }
}

/**
 * 跟showIf 逻辑一致，只是通过扩展函数的方式修改链式调用
 */
fun <V : View> ShowOption<V>.then(action: (V.() -> Unit)): ShowOption<V> {
    return apply { this.showAction = action }
}

/**
 * 链式调取方式
 */
fun <V : View> ILazyView<V>.whenTrue(condition: Boolean): ShowOption<V> {
    return ShowOption(this, condition)
}
