/*
 * Scores a view's on-screen share by height only: the visible rect's height is divided by the
 * view's height, so horizontal clipping is ignored.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.calculator

import android.graphics.Rect
import android.view.View

/**
 * 可见性计算器(按View高的实际占（可见）的度占比计算)
 * 适用View等高，上下滚动
 */
class HeightVisibilityCalculator: VisibilityCalculator {

    override fun calculateVisiblePercentage(view: View, visiblePixels: Int): Float {
        val totalHeight = view.height
        return if (totalHeight > 0) visiblePixels.toFloat() / totalHeight.toFloat() else 0f
    }

    override fun calculateVisiblePixels(view: View, globalRect: Rect): Int {
        val globalVisibleRect = view.getGlobalVisibleRect(globalRect)
        // A false result, or a rect ending above the origin, counts as nothing visible.
        if (globalRect.bottom < 0 || !globalVisibleRect) return 0
        return globalRect.bottom - globalRect.top
    }
}
