/*
 * Draws one row of weekday labels, each a text and color pair given through setWeeks, spaced
 * across seven equal columns. onMeasure sets the height to one line of text plus padding unless
 * the parent fixes it, and onDraw centers each label in its column. setWeeks invalidates the view
 * so the row redraws with the new labels.
 */
package com.ctrip.minotro.calendar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ctrip.minotro.common.utils.dpToPx
import kotlin.math.max

class EBKCalendarWeekHeaderView :
    View {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        paint =
            Paint().apply {
                textAlign = Paint.Align.CENTER
                textSize = 12f.dpToPx().toFloat()
            }
        fontMetrics =
            paint.fontMetricsInt
    }

    private lateinit var paint: Paint

    private lateinit var fontMetrics: Paint.FontMetricsInt

    // 数据
    private var weeks: List<Pair<String, Int>>? = null

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val height =
            when (heightMode) {
                MeasureSpec.EXACTLY -> heightSize
                MeasureSpec.AT_MOST,
                MeasureSpec.UNSPECIFIED,
                -> max(
                    suggestedMinimumHeight,
                    paddingTop + fontMetrics.run { bottom - top } + paddingBottom,
                )

                else -> 0
            }
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val text: List<Pair<String, Int>>? = weeks?.takeIf { it.isNotEmpty() }
        // This is integer division: an inner width of 700 px gives columns of 100, and with
        // paddingStart 14 the first label centers at 14 + 50 = 64 and the next at 164.
        val dayWidth = ((width - paddingStart - paddingEnd) / DAYS_IN_WEEK)

        var dayLeft = paddingStart + (dayWidth shr 1)
        // fontMetrics.top is negative, so this centers the text box vertically and then adds 15dp;
        // with height 100, top -30 and bottom 8 it gives 31 before the offset.
        val top = (height - fontMetrics.bottom + fontMetrics.top) / 2 + 15f.dpToPx()

        // Draws nothing when onDraw runs before setWeeks or after an empty list is set.
        text?.forEach { drawWeek ->
            val (text, textColor) = drawWeek
            paint.color = textColor
            canvas.drawText(text, dayLeft.toFloat(), top.toFloat(), paint)

            dayLeft += dayWidth
        }
    }

    fun setWeeks(weeks: List<Pair<String, Int>>) {
        this.weeks = weeks

        invalidate()
    }

    companion object {
        private const val DAYS_IN_WEEK: Int = 7
    }
}
