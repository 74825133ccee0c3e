/*
 * Scores a view's on-screen share by area: visible pixels come from its global visible rect, and
 * the percentage divides them by width times height.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.calculator

import android.graphics.Rect
import android.view.View

/**
 * 可见性计算器(按View的实际占（可见）的面积占比计算)
 */
class AreaVisibilityCalculator : VisibilityCalculator {

    override fun calculateVisiblePercentage(view: View, visiblePixels: Int): Float {
        val totalArea = view.width * view.height
        // A 100x200 view showing 5000 pixels gives 0.25.
        return if (totalArea > 0) visiblePixels.toFloat() / totalArea.toFloat() else 0f
    }

    override fun calculateVisiblePixels(view: View, globalRect: Rect): Int {

        if (!view.getGlobalVisibleRect(globalRect)) return 0
        if (globalRect.bottom < 0 || globalRect.right < 0) return 0
        return (globalRect.bottom - globalRect.top) * (globalRect.right - globalRect.left)
    }
}
