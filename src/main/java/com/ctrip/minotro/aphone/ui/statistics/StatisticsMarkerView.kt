/*
 * Draws a line-chart marker with an x line and a "label: y" line, each shaped by an optional
 * formatter. Offsets are clamped so the marker stays inside the chart.
 */
package com.ctrip.minotro.aphone.ui.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.android.common.utils.NumberUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
class StatisticsMarkerView(context: Context, private val label: String) :
        MarkerView(context, R.layout.chart_marker_view) {

    /**
     * When a formatter is null, refreshContent falls back to the raw value with
     * NumberUtils.redundanceZero applied.
     */
    private var xValueFormatter: IValueFormatter? = null
    private var yValueFormatter: IValueFormatter? = null

    override fun getOffset(): MPPointF {
        return MPPointF((-(width / 2)).toFloat(), (-height - 25).toFloat())
    }

    /**
     * Starts from getOffset and then corrects each axis on its own so the marker stays within the
     * chart.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = offset

        mOffset2.x = offset.x
        mOffset2.y = offset.y

        val chart = getChartView()
        val width = width.toFloat()
        val height = height.toFloat()

        // For example, posX 10 with offset.x -50 would start at -40, so x becomes -10 and the left
        // edge lands at 0.
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX
        } else if (chart != null && posX + width + mOffset2.x > chart.width) {
            mOffset2.x = (chart.width - posX - width).toFloat()
        }

        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY
            // This value replaces the -posY set on the line above, so a marker that would cross
            // the top is drawn 25 pixels below the point.
            mOffset2.y = 25f
        } else if (chart != null && posY + height + mOffset2.y > chart.height) {
            // Pulls the marker up so its bottom edge lines up with the chart's height.
            mOffset2.y = (chart.height - posY - height).toFloat()
        }

        // The same mOffset2 object is returned on every call and overwritten each time.
        return mOffset2
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        xValueFormatter
                ?.let {
                    // A null entry is formatted as 0f.
                    it.format(e?.x ?: 0f).apply {
                         findViewById<TextView>(R.id.markerContentXTv).also {
                             it.text = this
                         }
                    }
                }
                ?: findViewById<TextView>(R.id.markerContentXTv).also {
                    it.text = NumberUtils.redundanceZero(e?.x?.toString())
                }

        yValueFormatter
                ?.let {
                    // Only the value goes through the formatter. The label prefix is always added
                    // here.
                    val price = it.format(e?.y ?: 0f)
                    findViewById<TextView>(R.id.markerContentYTv).also {
                        it.text = "$label: $price"
                    }
                }
                ?: findViewById<TextView>(R.id.markerContentYTv).also {
                    it.text = "$label: ${NumberUtils.redundanceZero(e?.y?.toString())}"
                }

        // Called last, after both text views are set.
        super.refreshContent(e, highlight)
    }

    fun setIxValueFormatter(ixValueFormatter: IValueFormatter) {
        xValueFormatter = ixValueFormatter
    }

    fun setIyValueFormatter(iyValueFormatter: IValueFormatter) {
        yValueFormatter = iyValueFormatter
    }

    /**
     * Formats a marker value for display.
     */
    fun interface IValueFormatter {
        /**
         * Takes the x or y value of the highlighted entry and returns the text to show.
         */
        fun format(value: Float): String
    }
}
