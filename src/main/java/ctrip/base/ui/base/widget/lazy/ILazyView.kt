package ctrip.base.ui.base.widget.lazy

import android.view.View

/**
 * A view created on first use: getValue creates (or inflates) it, and _value holds it once created (null before).
 */
interface ILazyView<T : View> {
    /**
     * Null until getValue has created the view; reading it does not create one.
     */
    var _value: T?

    fun getValue(): T
}
