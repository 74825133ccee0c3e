/*
 * A plain view used as an empty row; its only setting is its height.
 */
package com.ctrip.minotro.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class EBKCalendarBlankView
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    // The value is used as the pixel height exactly as given. The adapter passes a dpToPx result.
    fun setData(dp: Int) {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp
        )
    }
}
