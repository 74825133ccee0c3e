/*
 * A ScrollView whose measured height can be capped. When maxHeight is positive, onMeasure replaces
 * the parent's height spec with an AT_MOST spec of that size, so the view grows with its content
 * up to the cap and scrolls beyond it. Zero, the default, or a negative value passes the parent's
 * spec through unchanged. Before measuring, PatchProxy is consulted, and it can take over the
 * whole call.
 */
package com.ctrip.minotro.crn.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 限制滚动区域大小的 ScrollView，超过 maxHeight 时自动开启滚动
 * 使用方法：通过 setMaxHeight 设置滚动区域高度，内容高度小于 maxHeight 时不滚动
 */
class EBKScrollView : ScrollView {

    /**
     * In pixels, as handed to MeasureSpec; takes effect on the next measure pass.
     */
    private var maxHeight = 0


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When PatchProxy reports the call as supported, measurement stops here and the code below
        // is skipped.
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 12144, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)).isSupported) {
            return
        }

        // 滚动区限高
        val heightSpec = if (maxHeight > 0) {
            // Drops the parent's own height limit: with maxHeight 300, content of 500 measures at
            // most 300 and scrolls, while content of 200 measures 200.
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    companion object {

        /**
         * Starts null; the same field is passed to PatchProxy on every onMeasure call.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
