package ctrip.base.ui.base.widget.lazy

import android.view.View

/**
 * lazyView 扩展性类
 */
class ShowOption<V : View>(val lazyView: ILazyView<V>, val condition: Boolean, var showAction: (V.() -> Unit)? = null)
