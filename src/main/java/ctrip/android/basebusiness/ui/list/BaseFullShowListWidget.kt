/*
 * Shows a list of models as a single row of item views. Subclasses supply onCreateView and
 * onBindView, which are handed with this container to a ListWidgetManager. onBind keeps the list
 * and forwards it there, and notifyDataSetChanged rebinds the current children from the kept list.
 * Measuring calls autoMeasure on each child and takes the width from measureFullDisplay, and
 * layout places the children left to right.
 */
package ctrip.android.basebusiness.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.base.ui.base.widget.CustomLayout
import kotlin.jvm.JvmOverloads

abstract class BaseFullShowListWidget
<T, V : View>
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    CustomLayout(context, attributeSet, defStyle) {
    abstract fun onCreateView(context: Context): V

    abstract fun onBindView(itemView: V, model: T, position: Int)

    private val listHelper = ListWidgetManager(
        container = this,
        onCreateView = this::onCreateView,
        onBindView = this::onBindView
    )

    private var _items: List<T>? = null
    val items: List<T>
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14185, arrayOf())
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as List<T>
            }
            return _items ?: emptyList()
        }

    fun notifyDataSetChanged() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14187, arrayOf()).isSupported) {
            return
        }
        // Child i is rebound to items[i], so the child count must not exceed the stored list's
        // size; with no list bound, nothing happens.
        val items = _items ?: return
        repeat(childCount) {
            val child = getChildAt(it)
            onBindView(child as V, items[it], it)
        }
    }

    fun onBind(data: List<T>?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 14186, arrayOf(
                List::class.java)).isSupported
        ) {
            return
        }
        // The list is stored before it is forwarded, so items and notifyDataSetChanged see the
        // same list the manager received.
        _items = data
        listHelper.onBind(data)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (PatchProxy.proxy(arrayOf(if (changed) 1.toByte() else 0.toByte(), l, t, r, b), this, changeQuickRedirect, false, 14184, arrayOf(Boolean::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType)).isSupported) {
            return
        }
        var startLeft = 0

        // Children whose needLayout() is false are skipped and do not move startLeft. For example,
        // a child ending at right 100 with marginRight 6, followed by one with marginLeft 8, puts
        // the second child's left edge at 114.
        repeat(childCount) {
            val child = getChildAt(it)
            if (child.needLayout()) {
                val left = startLeft + child.marginLeft()
                child.layout(left, child.centerVertical(rootLayout))
                startLeft = child.right + child.marginRight()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 14183, arrayOf(Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType)).isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With no children, this returns and keeps the size set by super.onMeasure, which also
        // stops getChildAt(0) below from running on an empty container.
        childCount == 0 && return
        repeat(childCount) {
            val child = getChildAt(it)
            child.autoMeasure()
        }
        val measureWidth = measuredWidth
        // An exact height from the parent wins; otherwise the row takes the first child's measured
        // height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            setMeasuredDimension(measureFullDisplay(measureWidth), height)
        } else {
            setMeasuredDimension(
                measureFullDisplay(measureWidth),
                getChildAt(0).measuredHeight
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
