package ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.calculator

import android.graphics.Rect
import android.view.View

/**
 * Measures how much of an item view is on screen: the visible pixels (a length or an area) and
 * their share of the whole view.
 */
interface VisibilityCalculator {
    /**
     * Takes the result of calculateVisiblePixels, so both must measure the same dimension.
     */
    fun calculateVisiblePercentage(view: View, visiblePixels: Int): Float

    fun calculateVisiblePixels(view: View, globalRect: Rect): Int
}
