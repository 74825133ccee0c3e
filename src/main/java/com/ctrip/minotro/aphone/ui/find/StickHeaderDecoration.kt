package com.ctrip.minotro.aphone.ui.find

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import common.xrecyclerview.XRecyclerView

/**
 * Draws the group title of HotCityAdapter above the first row of each group, and keeps the title of
 * the group at the top of the list pinned there until the next group's title pushes it up.
 */
class StickHeaderDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * Without a context the density falls back to 1, so the sizes below are taken as raw pixels.
     */
    private val density: Float = context?.resources?.displayMetrics?.density ?: 1f
    /**
     * 32dp, for example 96 px at density 3.
     */
    private val headerHeight: Int = (32 * density).toInt()
    private val textPadding: Float = 15 * density
    private val backgroundPaint = Paint().apply { color = 0xFFF5F5F5.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF333333.toInt()
        textSize = 14 * density
    }

    /**
     * With any other adapter no offsets are added and no titles are drawn.
     */
    private fun hotCityAdapter(parent: RecyclerView): HotCityAdapter? = parent.adapter as? HotCityAdapter

    /** XRecyclerView puts its refresh header (and added headers) before the adapter's rows. */
    private fun dataPosition(parent: RecyclerView, view: View, adapter: HotCityAdapter): Int {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        // Layout items beyond the adapter's rows, less one, count as header rows; for example, 23
        // items for 20 rows gives 2.
        val headerRows = if (parent is XRecyclerView) {
            (parent.layoutManager?.itemCount ?: 0) - adapter.itemCount - 1
        } else 0
        val dataPosition = position - headerRows
        // Headers and positions past the data get NO_POSITION and so take no title.
        return if (dataPosition in 0 until adapter.itemCount) dataPosition else RecyclerView.NO_POSITION
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = hotCityAdapter(parent) ?: return
        val position = dataPosition(parent, view, adapter)
        if (position != RecyclerView.NO_POSITION && adapter.isGroupHeader(position)) {
            // Leaves room above each group's first row for the title that onDrawOver draws there.
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = hotCityAdapter(parent) ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        var pinnedDrawn = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = dataPosition(parent, child, adapter)
            if (position == RecyclerView.NO_POSITION) continue
            val title = adapter.getItemTitle(position)
            if (!pinnedDrawn) {
                // The first data row on screen: its group's title stays at the top, moved up when
                // the row is the last of its group and its bottom passes the header's height.
                pinnedDrawn = true
                var top = parent.paddingTop
                // Example: header 96 px, top padding 0, a group's last row ending at 60 px puts
                // the pinned title at -36, pushed up by the next group.
                val lastOfGroup = position + 1 < adapter.itemCount && adapter.isGroupHeader(position + 1)
                if (lastOfGroup && child.bottom < top + headerHeight) {
                    top = child.bottom - headerHeight
                }
                // When the first visible row starts a group and its own title still fits below the
                // pinned spot, control falls through and the title is drawn once, at the row.
                if (child.top - headerHeight < top || !adapter.isGroupHeader(position)) {
                    drawHeader(c, left, right, top, title)
                    continue
                }
            }
            if (adapter.isGroupHeader(position)) {
                drawHeader(c, left, right, child.top - headerHeight, title)
            }
        }
    }

    private fun drawHeader(c: Canvas, left: Int, right: Int, top: Int, title: String) {
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + headerHeight).toFloat(), backgroundPaint)
        val metrics = textPaint.fontMetrics
        // Centres the text vertically. fontMetrics.top is negative: height 96, top -40, bottom 10
        // gives a baseline 63 px below top.
        val baseline = top + (headerHeight - metrics.bottom - metrics.top) / 2
        c.drawText(title, left + textPadding, baseline, textPaint)
    }
}
