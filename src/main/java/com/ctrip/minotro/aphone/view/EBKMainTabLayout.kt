package com.ctrip.minotro.aphone.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ctrip.minotro.common.constant.EMainTab

/**
 * The bottom tab bar of the main screen: one cell (icon over text) per [EMainTab], drawn selected or not. A tap, or
 * [selectTab], selects a tab and tells the callbacks; [setCurrentSelectedTab] only redraws.
 */
class EBKMainTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val callbacks = mutableListOf<(EMainTab) -> Unit>()
    private val cells = linkedMapOf<EMainTab, Pair<ImageView, TextView>>()
    private var selectedTab: EMainTab? = null

    init {
        orientation = HORIZONTAL
    }

    /** shows the tabs in order; earlier selection callbacks are dropped */
    fun setTabs(tabs: Array<EMainTab>) {
        removeAllViews()
        cells.clear()
        callbacks.clear()
        for (tab in tabs) {
            val cell = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(tab) }
            }
            val icon = ImageView(context)
            val size = dp(24)
            cell.addView(icon, LayoutParams(size, size))
            val text = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                gravity = Gravity.CENTER
            }
            cell.addView(text, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(cell, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            cells[tab] = Pair(icon, text)
        }
        redraw()
    }

    fun addOnTabSelectedCallback(callback: (EMainTab) -> Unit) {
        callbacks.add(callback)
    }

    /** selects the tab and tells the callbacks */
    fun selectTab(tab: EMainTab) {
        setCurrentSelectedTab(tab)
        callbacks.toList().forEach { it(tab) }
    }

    /** draws the tab as the selected one, without telling the callbacks */
    fun setCurrentSelectedTab(tab: EMainTab) {
        selectedTab = tab
        redraw()
    }

    private fun redraw() {
        for ((tab, views) in cells) {
            val selected = tab == selectedTab
            views.first.setImageResource(if (selected) tab.selectedImage else tab.unselectedImage)
            views.second.text = tab.showText
            views.second.setTextColor(if (selected) COLOR_SELECTED else COLOR_NORMAL)
        }
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    private companion object {
        val COLOR_SELECTED = Color.parseColor("#1658DC")
        val COLOR_NORMAL = Color.parseColor("#666666")
    }
}
