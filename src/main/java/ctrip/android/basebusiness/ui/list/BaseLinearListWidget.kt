/*
 * Stacks item views in a LinearLayout, whose orientation and child measuring decide where each
 * view goes. Subclasses supply onCreateView and onBindView, which are passed with this container
 * to a ListWidgetManager. onBind stores the list and forwards it, and notifyDataSetChanged rebinds
 * the current children from the stored list.
 */
package ctrip.android.basebusiness.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmOverloads

abstract class BaseLinearListWidget
<T, V : View>
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {
    abstract fun onCreateView(context: Context): V

    abstract fun onBindView(itemView: V, model: T, position: Int)

    private val listHelper = ListWidgetManager(
        container = this,
        onCreateView = this::onCreateView,
        onBindView = this::onBindView
    )

    private var _items: List<T>? = null
    // Returns the last list given to onBind, or an empty list when none or null was given, unless
    // the proxy supplies a result.
    val items: List<T>
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14198, arrayOf())
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as List<T>
            }
            return _items ?: emptyList()
        }

    fun notifyDataSetChanged() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14200, arrayOf()).isSupported) {
            return
        }
        // Child i gets items[i], so there must be no more children than stored items.
        val items = _items ?: return
        repeat(childCount) {
            val child = getChildAt(it)
            onBindView(child as V, items[it], it)
        }
    }

    fun onBind(data: List<T>?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 14199, arrayOf(
                List::class.java)).isSupported
        ) {
            return
        }
        _items = data
        listHelper.onBind(data)
    }

    init {
        orientation = orientation
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
