/*
 * Provides a base ViewGroup whose subclasses measure and position children by hand, through
 * extension helpers that run inside the subclass's own measure and layout passes. Measuring
 * helpers turn the layout's measured size, each child's layout params and its margins into
 * MeasureSpecs, so the layout's own measured size must be set before they read it.
 * measureFullDisplay fills a row left to right and squeezes any child that no longer fits to zero
 * size. Alignment helpers then return a single left or top coordinate, relative to this layout,
 * from children that are already measured or laid out; layout(x, y) places a child at that point
 * with its measured size.
 */
package ctrip.base.ui.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * 自定义布局基类，提供子View测量与布局的辅助方法，快速布局
 **/
abstract class CustomLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : ViewGroup(context, attributeSet, defStyle) {
    /**
     * Alias for the layout itself, so extension functions whose receiver is a child can still
     * reach it; comparing a target against it decides whether parent-relative offsets start at 0
     * instead of the target's own edges.
     */
    val rootLayout: CustomLayout = this

//region
    /**
     * 普通MeasureSpec控制，用于需弹性匹配布局
     */
    fun View.getHeightMeasureSpec(vararg otherChildView: View?): Int {
        // Passes the layout's measured height as the budget to the overload below; call it only
        // after the layout's own measured size is known.
        return getHeightMeasureSpec(rootLayout.measuredHeight, *otherChildView)
    }

    fun View.getWidthMeasureSpec(vararg otherChildView: View?): Int {
        return getWidthMeasureSpec(rootLayout.measuredWidth, *otherChildView)
    }

    /**
     * The budget is reduced by this view's vertical margins and by each other view's height plus
     * margins; null and GONE views take nothing. Example: budget 800, own margins 10 and 10, one
     * other view 200 tall without margins, so 580 goes to defaultHeightMeasureSpec.
     */
    fun View.getHeightMeasureSpec(atMostHeight: Int = rootLayout.measuredHeight, vararg otherChildView: View?): Int {
        var atMostHeight = atMostHeight
        atMostHeight -= marginVertical()
        for (childView in otherChildView) {
            atMostHeight -= if (childView != null) childView.getMeasureHeightWithMarginVertical() else 0
        }
        // When margins and siblings use up the whole budget the view is forced to exactly 0 rather
        // than being given a negative size.
        return if (atMostHeight <= 0) {
            0.toExactlyMeasureSpec
        } else {
            defaultHeightMeasureSpec(atMostHeight)
        }
    }

    /**
     * Same reduction as the height version, on the horizontal axis: budget 1080, own margins 16
     * and 16, one 300-wide sibling, so 748 reaches defaultWidthMeasureSpec.
     */
    fun View.getWidthMeasureSpec(atMostWidth: Int = rootLayout.measuredWidth, vararg otherChildView: View?): Int {
        var atMostWidth = atMostWidth
        atMostWidth -= marginHorizontal()
        for (childView in otherChildView) {
            atMostWidth -= if (childView != null) childView.getMeasureWidthWithMarginHorizontal() else 0
        }
        return if (atMostWidth <= 0) {
            0.toExactlyMeasureSpec
        } else {
            defaultWidthMeasureSpec(atMostWidth)
        }
    }

    /**
     * 获取view测量宽度；view为GONE状态时返回0，其他返回已经测量的的宽度；
     * 一般在measureChild测量后调用，防止出现0
     */
    fun View.getMeasureWidth(): Int {
        // GONE views count as zero because they take no space, even if an earlier pass left a
        // measured width on them.
        if (visibility == View.GONE) {
            return 0
        }
        return measuredWidth
    }

    /**
     * 获取view测量高度；view为GONE状态时返回0，其他返回已经测量的的高度；
     * 一般在measureChild测量后调用，防止出现0
     */
    fun View.getMeasureHeight(): Int {
        if (visibility == View.GONE) {
            return 0
        }
        return measuredHeight
    }

    /**
     * 获取左边view的右边间隔坐标
     */
    fun View.getMeasureWidthWithMarginLeft(): Int {
        if (visibility == View.GONE) {
            return 0
        }
        return measuredWidth + marginLeft()
    }

    /**
     * 获取右边view边间隔坐标
     */
    fun View.getMeasureWidthWithMarginRight(): Int {
        if (visibility == View.GONE) {
            return 0
        }
        return measuredWidth + marginRight()
    }

    /**
     * 获取水平偏移宽度
     */
    fun View.getMeasureWidthWithMarginHorizontal(): Int {
        if (visibility == View.GONE) {
            return 0
        }
        // Full horizontal footprint of the view; it is what the row-filling and total-width
        // helpers add up.
        return measuredWidth + marginLeft() + marginRight()
    }

    /**
     * 获取下边view的上边间隔坐标
     */
    fun View.getMeasureHeightWithMarginTop(): Int {
        if (visibility == View.GONE) {
            return 0
        }
        return measuredHeight + marginTop()
    }

    /**
     * 获取上边view的下边间隔坐标
     */
    fun View.getMeasureHeightWithMarginBottom(): Int {
        if (visibility == View.GONE) {
            return 0
        }
        return measuredHeight + marginBottom()
    }

    /**
     * 获取垂直偏移高度
     */
    fun View.getMeasureHeightWithMarginVertical(): Int {
        if (visibility == View.GONE) {
            return 0
        }
        return measuredHeight + marginTop() + marginBottom()
    }

    /**
     * 判断可见性是否需要布局，GONE不需要布局
     */
    fun View.needLayout(): Boolean {
        // Only GONE is skipped; INVISIBLE views are still measured and laid out, so they keep
        // their space.
        return visibility != GONE
    }

    /**
     * 仅当View未被测量过的的前提下才进行测量
     */
    fun View.autoMeasureOnlyOnce(widthMeasureSpec: Int = defaultWidthMeasureSpec(this@CustomLayout), heightMeasureSpec: Int = defaultHeightMeasureSpec(this@CustomLayout)) {
        // A GONE view is never measured, so its old measured size stays as it was.
        if (visibility == View.GONE) {
            return
        }
        // Measured width is the sole "already measured" flag, so a view whose last measure gave
        // width 0 is measured again on every call.
        if (measuredWidth != 0) {
            return
        }
        measure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 测量非GONE状态的view
     */
    fun View.autoMeasure(widthMeasureSpec: Int = defaultWidthMeasureSpec(this@CustomLayout), heightMeasureSpec: Int = defaultHeightMeasureSpec(this@CustomLayout)) {
        // Defaults take the specs from this layout's measured size, so the layout must already be
        // measured when the defaults are used.
        if (visibility == View.GONE) {
            return
        }
        measure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 获取总共测量宽度，不包含debounce间隔坐标
     */
    fun getTotalMeasureWidth(vararg views: View?): Int {
        // Null entries are skipped and GONE views add 0; any gap between items is not part of the
        // sum.
        var width = 0
        for (childView in views) {
            if (childView != null) {
                width += childView.getMeasureWidthWithMarginHorizontal()
            }
        }
        return width
    }

    /**
     * 获取总共测量高度，不包含debounce间隔坐标
     */
    fun getTotalMeasureHeight(vararg views: View?): Int {
        var height = 0
        for (childView in views) {
            if (childView != null) {
                height += childView.getMeasureHeightWithMarginVertical()
            }
        }
        return height
    }

    /*********************************************************************************************
     * 获取完备适配屏幕尺寸的布局，防止有些栏目会超出屏幕
     * [atMostWidth] 需要提供测量的layout宽度，放不下的子view将被测量为0
     * [startIndex] 从第startIndex个子view开始计算，包含startIndex
     * [endIndex] 计算到endIndex子view，不包含endIndex；
     * @return 已占用的宽度
     */
    fun measureFullDisplay(atMostWidth: Int, startIndex: Int = 0, endIndex: Int = childCount): Int {
        // Holds the width still free; the method returns how much was used, that is atMostWidth
        // minus what is left.
        var used = atMostWidth
        var firstHeaderView = true
        // A zero EXACTLY spec shrinks a child to 0x0, used for every child that does not fit.
        val exactlySpec = 0.toExactlyMeasureSpec
        // Set once a child fills or overflows the row; from then on each later child is collapsed
        // without being tried.
        var restore = false
        for (index in startIndex until endIndex) {
            val childView = getChildAt(index) ?: continue
            if (!childView.needLayout()) continue
            if (restore) {
                childView.measure(exactlySpec, exactlySpec)
                continue
            }
            // Each child first gets the full atMostWidth, not the remaining width, and the fit
            // check below uses the result.
            childView.measure(childView.defaultWidthMeasureSpec(atMostWidth), childView.defaultHeightMeasureSpec(this))
            // The first laid-out child keeps its measured size even when it overflows, so a row
            // never loses its leading item.
            if (firstHeaderView) { //首个view优先占用宽度
                used -= childView.getMeasureWidthWithMarginHorizontal()
                firstHeaderView = false
                if (used > 0) {
                    continue
                }
                // The first child used up the whole row, so the free width is clamped at 0 and the
                // rest collapse; the return value is then atMostWidth.
                used = 0
            } else {
                val childViewMW = childView.getMeasureWidthWithMarginHorizontal()
                //如果childViewMW小于剩余宽度，使用已经测量的宽度，否则将宽度测量为0
                if (childViewMW < used) {
                    used -= childViewMW
                    continue
                }
                // A child that fits to the pixel keeps its size and closes the row; only a larger
                // one is collapsed.
                if (childViewMW == used) { //使用已经测量的尺寸
                    used = 0
                } else {
                    // An overflowing child leaves the free width untouched. Example: width 300,
                    // first child 120, second 200: 180 remains, the second is shrunk to 0x0, later
                    // ones follow and the result is 120.
                    childView.autoMeasure(exactlySpec, exactlySpec)
                }
            }
            restore = true
        }
        // Children after the fit point are measured 0x0 and are not subtracted, so the result
        // never exceeds atMostWidth.
        return atMostWidth - used
    }

    //region  autoMeasure
    fun View.measureWidth(widthMeasureSpec: Int) {
        // Width follows the given spec while the height is left unbounded.
        measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    }

    fun View.measureUnspecified() {
        val mewSpec = 0.toUnspecifiedMeasureSpec
        measure(mewSpec, mewSpec)
    }

    /**
     * Shrinks the view to 0x0, the same state measureFullDisplay gives to children that do not
     * fit.
     */
    fun View.measure0() {
        val mewSpec = 0.toExactlyMeasureSpec
        measure(mewSpec, mewSpec)
    }

    /**
     * 完备适配屏幕尺寸的布局，放不下的子view将被测量为0
     */
    fun measureFullDisplay(atMostWidth: Int, vararg views: View?): Int {
        // Works like the index-range version, but over the views passed in, in argument order,
        // whether or not they are children of this layout.
        var useWidth = atMostWidth
        var firstHeaderView = true
        val exactlySpec = 0.toExactlyMeasureSpec
        var restore = false
        for (view in views) {
            // Null and GONE views neither take width nor stop the fill.
            if (view == null || !view.needLayout()) continue
            if (restore) {
                view.measure(exactlySpec, exactlySpec)
                continue
            }
            //先按atMostWidth尝试测量
            view.measure(view.defaultWidthMeasureSpec(atMostWidth), view.defaultHeightMeasureSpec(this))
            if (firstHeaderView) { //首个view优先占用宽度
                useWidth -= view.getMeasureWidthWithMarginHorizontal()
                firstHeaderView = false
                if (useWidth > 0) {
                    continue
                }
                useWidth = 0
            } else {
                val childViewMW = view.getMeasureWidthWithMarginHorizontal()
                //如果childViewMW小于剩余宽度，使用已经测量的宽度，否则将宽度测量为0
                if (childViewMW < useWidth) {
                    useWidth -= childViewMW
                    continue
                }
                if (childViewMW == useWidth) { //使用已经测量的尺寸
                    useWidth = 0
                } else {
                    view.autoMeasure(exactlySpec, exactlySpec)
                }
            }
            restore = true
        }
        // Example: width 200 with views of 80 and 120 and no margins: 120 remains after the first,
        // the second equals it and keeps its size, so the whole 200 is reported used.
        return atMostWidth - useWidth
    }

    //endregion

    //endregion

//region common

    /**
     * 普通MeasureSpec控制，用于需固定大小的布局
     */
    val Int.toExactlyMeasureSpec: Int
        get() {
            return MeasureSpec.makeMeasureSpec(this, MeasureSpec.EXACTLY)
        }

    val Int.toAtMostMeasureSpec: Int
        get() {
            return MeasureSpec.makeMeasureSpec(this, MeasureSpec.AT_MOST)
        }

    val Int.toUnspecifiedMeasureSpec: Int
        get() {
            return MeasureSpec.makeMeasureSpec(this, MeasureSpec.UNSPECIFIED)
        }

    val Int.dp: Int
        get() {
            // Rounds to the nearest pixel: with density 2.75, 10.dp is 27.5 plus 0.5, truncated to
            // 28.
            return (this * resources.displayMetrics.density + 0.5f).toInt()
        }

    val Float.dp: Int
        get() {
            return (this * resources.displayMetrics.density + 0.5f).toInt()
        }

    val Int.dpF: Float
        get() {
            // Unrounded variant for drawing or float math; 10.dpF at density 2.75 gives 27.5.
            return this * resources.displayMetrics.density
        }

    val Float.dpF: Float
        get() {
            return this * resources.displayMetrics.density
        }
//endregion

//region  onLayout

    fun View.getPaddingHorizontal(): Int {
        return paddingLeft + paddingRight
    }

    fun View.getPaddingVertical(): Int {
        return paddingTop + paddingBottom
    }

    /**
     * 默认测量ChildView RootView直接数值宽度控制,
     * 非弹性布局，按照XML绘制布局
     * [view] 控制宽度的View,可以是自身，也可以是其他View替代
     * @return 测量的spec
     */
    fun View.defaultWidthMeasureSpec(parentView: ViewGroup): Int {
        // Reads the parent's measured width, which is 0 until that parent has been measured.
        return defaultWidthMeasureSpec(parentView.measuredWidth)
    }

    /**
     * 默认测量ChildView RootView直接数值宽度控制,
     * 非弹性布局，按照XML绘制布局
     * [view] 控制宽度的View,可以是自身，也可以是其他View替代
     * @param parentMeasureWidth 父布局总共空间，可以通过上面ViewGroup再次获取此方法
     * @return 测量的spec
     */
    fun View.defaultWidthMeasureSpec(parentMeasureWidth: Int): Int {
        // The result depends only on the view's layout params width, with the parent size as the
        // cap for the two special values.
        when (layoutParams.width) {
            // WRAP_CONTENT is capped at the parent width; a parent width of 0 or less gives
            // exactly 0, unlike the height version.
            ViewGroup.LayoutParams.WRAP_CONTENT -> return if (parentMeasureWidth > 0) {
                parentMeasureWidth.toAtMostMeasureSpec
            } else {
                0.toExactlyMeasureSpec
            }
            // MATCH_PARENT takes the whole parent width, so any margins must already be taken out
            // of the value passed in.
            ViewGroup.LayoutParams.MATCH_PARENT -> return if (parentMeasureWidth > 0) {
                parentMeasureWidth.toExactlyMeasureSpec
            } else {
                0.toExactlyMeasureSpec
            }
            else -> return layoutParams.width.toExactlyMeasureSpec
        }
    }

    /**
     * 默认测量ChildView RootView直接数值宽度控制,
     * 非弹性布局，按照XML绘制布局
     * [view] 控制高度的View,可以是自身，也可以是其他View替代
     * @return 测量的spec
     */
    fun View.defaultHeightMeasureSpec(parentView: ViewGroup): Int {
        return defaultHeightMeasureSpec(parentView.measuredHeight)
    }

    /**
     * 默认测量ChildView RootView直接数值宽度控制,
     * 非弹性布局，按照XML绘制布局
     * [view] 控制高度的View,可以是自身，也可以是其他View替代
     * @param parentMeasureHeight 父布局总共空间，可以通过上面ViewGroup再次获取此方法
     * @return 测量的spec
     */
    fun View.defaultHeightMeasureSpec(parentMeasureHeight: Int): Int {
        // Any fixed height in the params is used as is, whatever the parent height.
        when (layoutParams.height) {
            // A parent height of exactly 0 means not yet limited, so WRAP_CONTENT then gets an
            // unbounded spec; only a negative height gives exactly 0.
            ViewGroup.LayoutParams.WRAP_CONTENT -> return if (parentMeasureHeight == 0) { //父布局高度为0时不限制高度
                0.toUnspecifiedMeasureSpec
            } else if (parentMeasureHeight > 0) {
                parentMeasureHeight.toAtMostMeasureSpec
            } else {
                0.toExactlyMeasureSpec
            }
            ViewGroup.LayoutParams.MATCH_PARENT -> return if (parentMeasureHeight > 0) {
                parentMeasureHeight.toExactlyMeasureSpec
            } else {
                0.toExactlyMeasureSpec
            }
            else -> return layoutParams.height.toExactlyMeasureSpec
        }
    }

    /**
     * Children added without params get this layout's own margin-aware params, so the margin casts
     * below do not fail.
     */
    public override fun generateDefaultLayoutParams(): LayoutParams {
        return CustomLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Params of any other kind make the framework convert them with generateLayoutParams, which
     * keeps every child's params castable to MarginLayoutParams.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

//endregion

//region A horizontal/A vertical
    //region  横向（水平）平齐 A vertical

    /**
     * 目标view左对正，含自定义左间隔
     * [targetView] 对参照targetView进行左对齐
     */
    @JvmOverloads
    fun View.leftToLeft(targetView: View, marginLeft: Int = 0): Int {
        // Child coordinates are relative to this layout, so aligning to the layout itself starts
        // from 0 rather than from its left.
        return if (targetView != rootLayout) {
            marginLeft + targetView.left
        } else {
            marginLeft
        }
    }

    /**
     * 目标view左对正，含XML设计间隔
     */
    fun View.leftToLeftWithParams(targetView: View): Int {
        return leftToLeft(targetView, marginLeft())
    }

    /**
     * 目标view右对正，含XML设计间隔
     */
    fun View.rightToRightWithParams(targetView: View): Int {
        return rightToRight(targetView, marginRight())
    }

    /**
     * 目标view右对正，含自定义右间隔
     * [targetView] 对参照targetView进行右对齐
     */
    @JvmOverloads
    fun View.rightToRight(targetView: View, marginRight: Int = 0): Int {
        // Example: layout width 1080, child 200 wide, margin 16, so the left coordinate is 864.
        return if (targetView == rootLayout) {
            targetView.width - measuredWidth - marginRight
        } else {
            targetView.right - measuredWidth - marginRight
        }
    }

    /**
     * 左对正targetView的右侧
     * [marginLeft] 左边隔空间
     */
    @JvmOverloads
    fun View.leftToRight(targetView: View, marginLeft: Int = 0): Int {
        // Aligning to the right of the layout itself gives a left at or past its width, that is
        // outside its visible area.
        return if (targetView == rootLayout) {
            targetView.width + marginLeft
        } else {
            targetView.right + marginLeft
        }
    }

    /**
     * 左对正targetView的右侧
     * [view] 对指定view进行左对齐，与右对齐相同；使用view在XML中间隔设计UI间隔
     * [targetView] 对参照targetView进行左对齐
     */
    fun View.leftToRightWithParams(targetView: View): Int {
        return leftToRight(targetView, marginLeft())
    }

    /**
     * 右对正targetView的左侧
     * [marginRight] 右边间隔空间右对齐
     */
    @JvmOverloads
    fun View.rightToLeft(targetView: View, marginRight: Int = 0): Int {
        // Against the layout itself the result is negative, placing the view just left of the
        // layout's edge.
        return if (targetView == rootLayout) {
            -measuredWidth - marginRight
        } else {
            targetView.left - measuredWidth - marginRight
        }
    }

    /**
     * 右对正targetView的左侧
     * [view] 对指定view进行左对齐，与右对齐相同；使用view在XML中间隔设计UI间隔
     * [targetView] 对参照targetView进行左对齐
     */
    fun View.rightToLeftWithParams(targetView: View): Int {
        return rightToLeft(targetView, marginRight())
    }

    /**
     * 水平向中 A in targetView
     */
    fun View.centerHorizontal(targetView: View): Int {
        // Integer division rounds toward zero, so an odd leftover pixel goes to the right side.
        return if (targetView == rootLayout) {
            (targetView.width - measuredWidth) / 2
        } else {
            targetView.left + (targetView.width - measuredWidth) / 2
        }
    }

    /**
     * 水平居中，含paddingLeft补差，均分两侧
     * 总体控制，子布局已经测量完毕；
     * 要求水平居中层，左右及子View父容器不能使用使用wrap_content,左右控件无内间隔，int >=父容器宽-左右子view宽
     * (无需要求不是wrap_content ，因为自定义layout内部控制，意义已经成为可测量布局，具体初衷参考回调方法定义)
     */
    fun View.centerHorizontalWithPadding(targetView: View): Int {
        return centerHorizontalWithPadding(0, targetView)
    }

    /**
     * 布局控件(多个view)水平居中，含paddingLeft补差，均分两侧
     * 总体控制，子布局已经测量完毕；对view平均分配间隔，和左右留白区域w
     * 要求水平居中层，左右及子View父容器不能使用使用wrap_content,左空容器（int >=父容器宽-左右子view宽
     * (无需要求不是wrap_content ，因为自定义layout内部控制，意义已经成为可测量布局，具体初衷参考回调方法定义)
     */
    fun View.centerHorizontalWithPadding(otherItemDebounce: Int, targetView: View, vararg views: View): Int {
        // Spacing is counted once per extra view, so N views add N gaps between this view and
        // them.
        var allWidth = 0
        val debounceWidth = otherItemDebounce * views.size
        allWidth += debounceWidth
        // Free space is the target's measured width minus its horizontal padding, the gaps, this
        // view and, below, each extra view.
        allWidth = targetView.measuredWidth - targetView.getPaddingHorizontal() - allWidth - measuredWidth
        for (temp in views) {
            allWidth -= temp.measuredWidth
        }
        // Half the free space plus the left padding; example: width 400, padding 20 and 20, two
        // 50-wide views with gap 10, own width 100 gives 140 free, so offset 90 from the target's
        // left.
        return leftToLeft(targetView, (if (allWidth > 0) allWidth / 2 else 0) + targetView.paddingLeft)
    }

    /**
     * 快速适配计算，方便左右都有控件使用
     * 水平居中，左右(交叉)间隔（非新样式效果），始终保持目标控件[view]在左间隔targetView
     * 注意左侧空间充足，以保证控件正确展示
     */
    fun View.centerHorizontal(leftView: View, rightView: View): Int {
        // Centers in the gap between the two views' laid-out edges; if the gap is narrower than
        // this view, the result starts left of leftView's right edge.
        return leftView.right + (rightView.left - leftView.right - measuredWidth) / 2
    }

    /**
     * 布局控件（多个view）水平居中，对view平均分配间隔和左右留白区域w
     * 总体控制，子布局已经测量完毕；
     */
    fun View.centerHorizontal(otherItemDebounce: Int, targetView: View, vararg views: View): Int {
        // Same as the padding version but without padding: width 400, two 50-wide views, gap 10,
        // own width 100 leaves 180, so offset 90.
        var allWidth = 0
        val debounceWidth = otherItemDebounce * views.size
        allWidth += debounceWidth
        allWidth = targetView.measuredWidth - allWidth - measuredWidth
        for (temp in views) {
            allWidth -= temp.measuredWidth
        }
        return leftToLeft(targetView, if (allWidth > 0) allWidth / 2 else 0)
    }

    /**
     * 布局控件（多个view）水平居中，对view平均分配间隔和左右留白区域w
     * 总体控制，子布局已经测量完毕；
     * 要求水平居中层，左右及子View父容器不能使用使用wrap_content,左空容器（int >=父容器宽-左右子view宽
     * (无需要求不是wrap_content ，因为自定义layout内部控制，意义已经成为可测量布局，具体初衷参考回调方法定义)
     */
    fun View.centerHorizontalLeft(otherItemDebounce: Int, targetView: View, vararg views: View): Int {
        var allWidth = 0
        val debounceWidth = otherItemDebounce * views.size
        allWidth += debounceWidth
        allWidth = targetView.measuredWidth - allWidth - measuredWidth
        for (temp in views) {
            allWidth -= temp.measuredWidth
        }
        return leftToLeft(targetView, if (allWidth > 0) allWidth / 2 else 0)
    }

    /**
     * 横向排列布局，begin端显示
     * [left] 以左为基准全部向右添加，
     * [layoutY] 布局Y轴起点
     * [views] 元素数组, 适用于可变View种类不定多个
     */
    fun horizontalLayout(left: Int, layoutY: Int, vararg views: View?) {
        // Children must be measured first, since each is laid out with its measured size and the
        // next starts after its right edge plus right margin.
        var childRight = left
        for (childView in views) {
            if (childView == null || !childView.needLayout()) continue
            // The left margin is added before placing and the right margin after, so margins of
            // neighbours add up rather than overlap.
            childView.layout(childRight + childView.marginLeft(), layoutY)
            childRight = childView.right + childView.marginRight()
        }
    }

    /**
     * Same running placement over child indexes start up to but not including end, skipping GONE
     * children and empty slots.
     */
    fun horizontalLayout(left: Int, layoutY: Int, start: Int = 0, end: Int = childCount) {
        var childLeft = left
        for (i in start until end) {
            val charView: View = getChildAt(i) ?: continue
            if (!charView.needLayout()) continue
            charView.layout(childLeft + charView.marginLeft(), layoutY)
            childLeft = charView.right + charView.marginRight()
        }
    }
//endregion

//region A vertical/A vertical
    /**
     * 垂直顶对齐(控件顶对齐)
     * [targetView] view 提供参照的左侧控件
     * @param marginTop 提供参照的目标[targetView]边框间隔
     */
    @JvmOverloads
    fun View.topToTop(targetView: View, marginTop: Int = 0): Int {
        // Against the layout itself the top is just the margin, because children use coordinates
        // relative to the layout.
        return if (targetView != rootLayout) {
            marginTop + targetView.top
        } else {
            marginTop
        }
    }

    /**
     * 垂直顶对齐(控件顶对齐)，使用XML间隔
     * [targetView] 提供参照的左侧控件
     */
    fun View.topToTopWithParams(targetView: View): Int {
        return topToTop(targetView, marginTop())
    }

    /**
     * 垂直顶对齐(控件底对齐)
     * [targetView] 提供参照的底部控件
     * [marginTop] 上边目标左侧控件间隔
     */
    @JvmOverloads
    fun View.topToBottom(targetView: View, marginTop: Int = 0): Int {
        // Against the layout itself this gives a top at or below its height.
        return if (targetView == rootLayout) {
            targetView.height + marginTop
        } else {
            targetView.bottom + marginTop
        }
    }

    /**
     * 垂直顶对齐(控件底对齐)
     * [targetView] 提供参照的底部控件
     * 控件使用XML间隔
     */
    fun View.topToBottomWithParams(targetView: View): Int {
        return topToBottom(targetView, marginTop())
    }


    /**
     * 快速适配计算，方便左右都有控件使用
     * 垂直居中，上下(交叉)间隔，始终保持目标控件[view]在上间隔topView，
     * 注意上侧空间充足，以保证控件正确展示
     */
    fun View.centerVertical(topView: View, bottomView: View): Int {
        // Either side may be the layout itself, which stands for its top edge 0 or its height;
        // example: top view bottom 100, bottom view top 300, own height 50, gives 175.
        val topY = if (topView != rootLayout) topView.bottom else 0
        val bottomY = if (bottomView != rootLayout) bottomView.top else rootLayout.height
        return topY + (bottomY - topY - measuredHeight) / 2
    }

    /**
     * 垂直居中 A in targetView
     */
    fun View.centerVertical(targetView: View): Int {
        // Against the layout itself there is no top offset; for other views the target's top is
        // added.
        return if (targetView == rootLayout) { //Top
            (targetView.height - measuredHeight) / 2
        } else { //View height
            targetView.top + (targetView.height - measuredHeight) / 2
        }
    }

    /**
     * 布局控件(多个view)垂直居中，均分两侧
     * 总体控制，子布局已经测量完毕；
     */
    fun View.centerVertical(otherItemDebounce: Int, targetView: View, vararg views: View): Int {
        // Mirrors the horizontal group centering: height 600, one 100-tall view, gap 20, own 80
        // leaves 400, so the top is 200 below the target's top.
        var allHeight = 0
        val debounceHeight = otherItemDebounce * views.size
        allHeight += debounceHeight
        allHeight = targetView.measuredHeight - allHeight - measuredHeight
        for (temp in views) {
            allHeight -= temp.measuredHeight
        }
        return topToTop(targetView, if (allHeight > 0) allHeight / 2 else 0)
    }

    /**
     * 布局控件(多个view)垂直居中，均分两侧
     * 总体控制，子布局已经测量完毕；
     * 要求垂直居中层，左右及子View父容器不能使用使用wrap_content,可变容器可使用minSize-maxSize内间隔）
     */
    fun View.centerVerticalTop(otherItemDebounce: Int, targetView: View, vararg views: View): Int {
        var allHeight = 0
        val debounceHeight = otherItemDebounce * views.size
        allHeight += debounceHeight
        allHeight = targetView.measuredHeight - allHeight - measuredHeight
        for (temp in views) {
            allHeight -= temp.measuredHeight
        }
        return topToTop(targetView, if (allHeight > 0) allHeight / 2 else 0)
    }
//endregion

//region common
    fun View.marginLeft(): Int {
        // Margin getters cast the params; a view whose params are not MarginLayoutParams makes the
        // cast throw.
        return (layoutParams as MarginLayoutParams).leftMargin
    }

    fun View.marginRight(): Int {
        return (layoutParams as MarginLayoutParams).rightMargin
    }

    fun View.marginTop(): Int {
        return (layoutParams as MarginLayoutParams).topMargin
    }

    fun View.marginBottom(): Int {
        return (layoutParams as MarginLayoutParams).bottomMargin
    }

    /**
     * Sum of both side margins, used to reduce measuring budgets and in footprint sums.
     */
    fun View.marginHorizontal(): Int {
        val params = layoutParams as MarginLayoutParams
        return params.leftMargin + params.rightMargin
    }

    fun View.marginVertical(): Int {
        val params = layoutParams as MarginLayoutParams
        return params.topMargin + params.bottomMargin
    }

    /**
     * Casts to this layout's own params and adds the raw width, which for MATCH_PARENT or
     * WRAP_CONTENT is the negative framework constant, not a pixel count.
     */
    fun View.getLayoutParamsHorizontal(): Int {
        val params = layoutParams as LayoutParams
        return params.width + params.leftMargin + params.rightMargin
    }

    fun View.getLayoutParamsVertical(): Int {
        val params = layoutParams as LayoutParams
        return params.height + params.topMargin + params.bottomMargin
    }

    /**
     * Places the view at the given top-left with its current measured size, so it must be measured
     * first.
     */
    fun View.layout(x: Int, y: Int) {
        layout(x, y, measuredWidth + x, measuredHeight + y)
    }

    /**
     * GONE views keep their old bounds instead of being moved.
     */
    fun View.layoutWhenNotGone(x: Int, y: Int) {
        if (visibility == GONE) {
            return
        }
        layout(x, y)
    }

    //region Setter

    fun View.setMarginLeft(marginLeft: Int) {
        // The params are changed in place and requestLayout makes the new margin count on the next
        // measure and layout pass; the same holds for the setters below.
        val params = layoutParams as MarginLayoutParams
        params.leftMargin = marginLeft
        requestLayout()
    }

    fun View.setMarginTop(marginTop: Int) {
        val params = layoutParams as MarginLayoutParams
        params.topMargin = marginTop
        requestLayout()
    }

    fun View.setMarginRight(marginRight: Int) {
        val params = layoutParams as MarginLayoutParams
        params.rightMargin = marginRight
        requestLayout()
    }

    fun View.setMarginBottom(marginBottom: Int) {
        val params = layoutParams as MarginLayoutParams
        params.bottomMargin = marginBottom
        requestLayout()
    }
    //endregion

    /**
     * LayoutParams创建
     */
    open class LayoutParams : MarginLayoutParams {
        /**
         * Four constructors cover XML inflation, explicit size, and copying from plain or margin
         * params, each keeping margins where the source has them.
         */
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: MarginLayoutParams) : super(source)
    }

    /**
     * Converts params that fail checkLayoutParams into this layout's type; the margins of a plain
     * ViewGroup.LayoutParams start at 0.
     */
    public override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        return LayoutParams(lp)
    }

    /**
     * Used during inflation, so XML margin attributes are read into the child's params.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    //endregion

//region A horizontal/vertical B

    /**
     * 基线对齐targetView，返回顶部坐标
     */
    fun View.alignBaseline(targetView: View): Int {
        // Lines up baselines: target top 40 with baseline 30 and this view's baseline 20 gives a
        // top of 50; a view without a baseline reports -1.
        return targetView.top + targetView.baseline - baseline
    }

    /**
     * 右边对齐targetView的水平中心
     * [targetView] 提供参照控件 ;
     */
    fun View.rightToCenter(targetView: View): Int {
        // The target's horizontal center minus this view's width, so this view ends at that
        // center.
        return targetView.right - targetView.width / 2 - measuredWidth
    }

    /**
     * 左边对齐targetView的水平中心
     * [targetView] 提供参照控件 ;
     */
    fun View.leftToCenter(targetView: View): Int {
        // Through leftToLeft the layout itself counts as starting at 0, so the result is half the
        // target's width.
        return leftToLeft(targetView) + targetView.width / 2
    }

    /**
     * 底底对齐(控件底对齐)
     * 左边控件底间隔右边控件底间隔
     * [targetView] 提供右边控件 ;
     */
    @JvmOverloads
    fun View.bottomToBottom(targetView: View, marginBottom: Int = 0): Int {
        // Against the layout itself its height is the bottom edge; otherwise the target's bottom
        // is used, less this view's height and margin.
        return if (targetView == rootLayout) targetView.height - measuredHeight - marginBottom else targetView.bottom - measuredHeight - marginBottom
    }

    /**
     * 底底对齐，使用XML设置的下间隔
     * [targetView] 提供右边控件 ;
     */
    fun View.bottomToBottomWithParams(targetView: View): Int {
        return bottomToBottom(targetView, marginBottom())
    }

    /**
     * 底顶对齐(控件底顶齐平)
     * 左边控件底间隔右边控件底间隔
     * [targetView] 提供右边控件 ;
     */
    @JvmOverloads
    fun View.bottomToTop(targetView: View, marginBottom: Int = 0): Int {
        // Against the layout itself the top is negative, placing the view just above it.
        return if (targetView == rootLayout) -measuredHeight - marginBottom else targetView.top - measuredHeight - marginBottom
    }

    /**
     * 底边框间隔[view]与边间隔[targetView]相互控制
     */
    fun View.bottomToTopWithParams(targetView: View): Int {
        return bottomToTop(targetView, marginBottom())
    }
//endregion

//region deprecated
    /**
     * 底底对齐(控件底对齐)
     */
    @Deprecated("please use bottomToBottom")
    fun View.bottomTobottom(targetView: View): Int {
        // Same result as bottomToBottom with zero margin.
        return if (targetView == rootLayout) targetView.height - measuredHeight else targetView.bottom - measuredHeight
    }
//endregion

}
