/*
 * Exposes a LazyViewStub through a read-only property delegate, so each read of the property
 * returns the same instance.
 */
package ctrip.base.ui.base.widget.lazy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * View 支持一般ViewStub的LazyView 惰性加载框架
 */
fun <T : View> lazyViewStub(
    context: Context,
    parent: ViewGroup,
    layoutParams: ViewGroup.LayoutParams,
    viewCreator: (context:Context)->T
): ReadOnlyProperty<Any?, LazyViewStub<T>> = object : ReadOnlyProperty<Any?, LazyViewStub<T>> {
    // Built when the delegate is created, so the stub is added to parent before any read of the
    // property.
    private val lazyViewStub = LazyViewStub(context, parent,layoutParams,viewCreator)

    override fun getValue(thisRef: Any?, property: KProperty<*>): LazyViewStub<T> {
        return lazyViewStub
    }
}
