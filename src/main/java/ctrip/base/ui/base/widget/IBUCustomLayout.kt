/*
 * Provides direction-aware positioning helpers for subclasses of a custom layout by mapping
 * start/end alignment onto the base class's left/right helpers. onLayout records whether the
 * layout is RTL in a shared flag. Each start/end helper reads that flag to choose the mirrored
 * left/right call. Width helpers add the measured width to a margin read from this layout's own
 * params and skip gone views. This onLayout must run before positions are computed so that the
 * flag matches the current direction.
 */
package ctrip.base.ui.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class IBUCustomLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : CustomLayout(context, attr, defStyle) {

    /**
     * Defaults to false, so helpers called before the first layout pass compute positions as LTR.
     */
    private var isLayoutRtl = false

    /**
     * 基于根View的RTL实现view的endToEnd属性
     */
    fun View.endToEnd(targetView: View, marginEnd: Int): Int {
        // In RTL the end side is the left edge, so the left-to-left helper is used. Adding
        // marginEnd in RTL and subtracting it in LTR shifts the result toward the start side in
        // both cases.
        return if (isLayoutRtl) {
            this@endToEnd.leftToLeft(targetView) + marginEnd
        } else {
            this@endToEnd.rightToRight(targetView) - marginEnd
        }
    }

    /**
     * 同上，在参数实现上做了扩展
     */
    fun View.endToEndWithParams(targetView: View): Int {
        return if (isLayoutRtl) {
            this@endToEndWithParams.leftToLeftWithParams(targetView)
        } else {
            this@endToEndWithParams.rightToRightWithParams(targetView)
        }
    }

    /**
     * 同上，endToStart
     */
    fun View.endToStart(targetView: View, marginEnd: Int = 0): Int {
        // Same mirroring for end-to-start: in RTL this view's end meets the target's start through
        // the left-to-right helper.
        return if (isLayoutRtl) {
            this@endToStart.leftToRight(targetView) + marginEnd
        } else {
            this@endToStart.rightToLeft(targetView) - marginEnd
        }
    }

    /**
     * The WithParams variants take no margin argument and only choose the direction here.
     */
    fun View.endToStartWithParams(targetView: View): Int {
        return if (isLayoutRtl) {
            this@endToStartWithParams.leftToRightWithParams(targetView)
        } else {
            this@endToStartWithParams.rightToLeftWithParams(targetView)
        }
    }

    fun View.getMeasureWidthWithMarginEnd(): Int {
        // A GONE view contributes 0 and takes no horizontal space, but an INVISIBLE view still
        // counts. For example, width 100 with an end margin of 12 gives 112.
        return when (visibility) {
            GONE -> 0
            else -> measuredWidth + marginEnd()
        }
    }

    fun View.getMeasureWidthWithMarginStart(): Int {
        return when (visibility) {
            GONE -> 0
            else -> measuredWidth + marginStart()
        }
    }

    //水平居中：当前view与views（每个加上gap间隔）整体在targetView内居中时的起始位置
    fun View.horizontalCenterStart(
        gap: Int,
        targetView: View,
        vararg views: View
    ): Int {
        // One gap is counted per extra view, not for this view. Example: gap 8, two views of width
        // 40, this view 60 and target 300 give 300 - 16 - 60 - 80 = 144, so the start offset is
        // 72.
        val childMargin = gap * views.size
        var leftover = targetView.measuredWidth - childMargin - measuredWidth
        // If the group is at least as wide as the target, leftover is not positive and the offset
        // falls back to 0.
        for (child in views) {
            leftover -= child.measuredWidth
        }
        //取中间值
        return startToStart(targetView, if (leftover > 0) leftover / 2 else 0)
    }

    /**
     * 判断是否为RTL
     */
    fun isRtl(): Boolean {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * 读取CustomLayout.LayoutParams中的marginEnd/marginStart
     */
    fun View.marginEnd(): Int {
        // The child must hold this layout's LayoutParams, because any other params type makes the
        // cast throw ClassCastException.
        val params = layoutParams as LayoutParams
        return params.marginEnd
    }

    fun View.marginStart(): Int {
        val params = layoutParams as LayoutParams
        return params.marginStart
    }

    /**
     * 布局时记录当前是否为RTL，供各对齐方法使用
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The flag changes only here, so after a direction change the helpers keep the old value
        // until the next layout pass.
        isLayoutRtl = isRtl()
    }

    /**
     * 基于根View的RTL实现view的startToStart属性
     */
    fun View.startToStart(targetView: View, marginStart: Int = 0): Int {
        // In RTL the start side is the right edge, so marginStart is subtracted to move inward
        // from the right.
        return if (isLayoutRtl) {
            this@startToStart.rightToRight(targetView) - marginStart
        } else {
            this@startToStart.leftToLeft(targetView) + marginStart
        }
    }

    fun View.startToStartWithParams(targetView: View): Int {
        return if (isLayoutRtl) {
            this@startToStartWithParams.rightToRightWithParams(targetView)
        } else {
            this@startToStartWithParams.leftToLeftWithParams(targetView)
        }
    }

    /**
     * 同上，startToEnd
     */
    fun View.startToEnd(targetView: View, marginStart: Int = 0): Int {
        // This view's start meets the target's end, which in RTL is the target's left edge, hence
        // the right-to-left helper.
        return if (isLayoutRtl) {
            this@startToEnd.rightToLeft(targetView) - marginStart
        } else {
            this@startToEnd.leftToRight(targetView) + marginStart
        }
    }

    fun View.startToEndWithParams(targetView: View): Int {
        return if (isLayoutRtl) {
            this@startToEndWithParams.rightToLeftWithParams(targetView)
        } else {
            this@startToEndWithParams.leftToRightWithParams(targetView)
        }
    }
}
