/*
 * Scores a view's on-screen share by width only: the visible rect's width is divided by the view's
 * width, so vertical clipping is ignored.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.calculator

import android.graphics.Rect
import android.view.View

/**
 * 可见性计算器(按View宽的实际占（可见）的度占比计算)
 * 适用View等宽，左右滚动
 */
class WidthVisibilityCalculator: VisibilityCalculator {

    override fun calculateVisiblePercentage(view: View, visiblePixels: Int): Float {
        val totalWidth = view.width
        // Zero width yields 0 instead of dividing by zero.
        return if (totalWidth > 0) visiblePixels.toFloat() / totalWidth.toFloat() else 0f
    }

    override fun calculateVisiblePixels(view: View, globalRect: Rect): Int {
        val globalVisibleRect = view.getGlobalVisibleRect(globalRect)
        if (globalRect.right < 0 || !globalVisibleRect) return 0
        return globalRect.right - globalRect.left
    }
}
