/*
 * Arranges item views in a grid of equal cells, with column count and spacing taken from a
 * GridConfig. onBind stores the list and passes it to a ListWidgetManager built with this
 * container and the subclass's create and bind callbacks, while notifyDataSetChanged rebinds the
 * current children. Measuring fixes every cell to one width and to the first child's height, and
 * layout then walks the children in order, wrapping rows. Neither step places anything until
 * config is set.
 */
package ctrip.android.basebusiness.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmOverloads

abstract class BaseGridListWidget<T, V : View>
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attributeSet, defStyle) {
    abstract fun onCreateView(context: Context): V

    abstract fun onBindView(itemView: V, model: T, position: Int)

    private val listHelper =
        ListWidgetManager(
            container = this,
            onCreateView = this::onCreateView,
            onBindView = this::onBindView
        )

    private var _items: List<T>? = null
    val items: List<T>
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14192, arrayOf())
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as List<T>
            }
            return _items ?: emptyList()
        }

    /**
     * Setting a config requests a new measure and layout pass so the span and intervals take
     * effect; while it is null, onMeasure reports 0 by 0 and onLayout places nothing.
     */
    var config: GridConfig? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false,
                    14193, arrayOf(GridConfig::class.java)).isSupported
            ) {
                return
            }
            field = value
            requestLayout()
        }

    fun notifyDataSetChanged() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14195, arrayOf()).isSupported) {
            return
        }
        // Child i is rebound to items[i], so the child count must not exceed the stored list's
        // size.
        val items = _items ?: return
        repeat(childCount) {
            val child = getChildAt(it)
            onBindView(child as V, items[it], it)
        }
    }

    fun onBind(data: List<T>?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 14194, arrayOf(
                List::class.java)).isSupported
        ) {
            return
        }
        _items = data
        listHelper.onBind(data)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (PatchProxy.proxy(arrayOf(if (changed) 1.toByte() else 0.toByte(), l, t, r, b), this, changeQuickRedirect, false, 14191, arrayOf(Boolean::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType)).isSupported) {
            return
        }
        val config = config ?: return
        val xInterval = config.horizontalInterval
        val yInterval = config.verticalInterval
        val spanCount = config.spanCount

        var top = paddingTop
        var left = paddingLeft
        // Children fill rows of spanCount, wrapping after the last column
        repeat(childCount) { index ->
            val child = getChildAt(index)
            child.layout(
                left,
                top,
                left + child.measuredWidth,
                top + child.measuredHeight
            )
            // With spanCount 3, indexes 2, 5 and 8 close a row: left returns to paddingLeft and
            // the next row starts yInterval below this child.
            if (index % spanCount == spanCount - 1) {
                left = paddingLeft
                top = child.bottom + yInterval
            } else {
                left = child.right + xInterval
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 14190, arrayOf(Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType)).isSupported) {
            return
        }
        val config = config ?: run {
            setMeasuredDimension(0, 0)
            return
        }

        // The reported width is always the spec's size, whatever its mode; only the content width
        // inside the padding is split among the columns.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val measureWidth = widthSize - paddingLeft - paddingRight
        val xInterval = config.horizontalInterval
        val yInterval = config.verticalInterval
        val spanCount = config.spanCount
        val childCount = childCount
        if (childCount == 0) {
            setMeasuredDimension(widthSize, 0)
            return
        }

        // Integer division drops the remainder. For example, width 360 with padding 10 on each
        // side gives 340; with xInterval 10 and spanCount 3, (340 - 20) / 3 = 106. spanCount is a
        // divisor here, so it must be at least 1.
        val pieceWidth = (measureWidth - xInterval * (spanCount - 1)) / spanCount
        val pieceWidthSpec = MeasureSpec.makeMeasureSpec(pieceWidth, MeasureSpec.EXACTLY)

        val firstChild = getChildAt(0)
        // The first child is measured with free height, and that height then becomes the exact
        // height of every cell, so all rows share one height.
        firstChild.measure(pieceWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val pieceHeightSpec = MeasureSpec.makeMeasureSpec(firstChild.measuredHeight, MeasureSpec.EXACTLY)
        repeat(childCount) {
            val child = getChildAt(it)
            child.measure(pieceWidthSpec, pieceHeightSpec)
        }

        // This is the ceiling of childCount / spanCount: 7 children in 3 columns give (7 - 1) / 3
        // + 1 = 3 rows, and the height adds two yInterval gaps between them.
        val rowNumber = (childCount - 1) / spanCount + 1
        val height =
            paddingTop + paddingBottom + firstChild.measuredHeight * rowNumber + yInterval * (rowNumber - 1)
        setMeasuredDimension(widthSize, height)
    }

    class GridConfig {
        var horizontalInterval: Int = 0
        var spanCount: Int = 0
        var verticalInterval: Int = 0

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
