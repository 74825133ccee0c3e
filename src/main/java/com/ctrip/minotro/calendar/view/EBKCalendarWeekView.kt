/*
 * Draws one calendar week as a single row of day cells and turns taps into day callbacks. setWeek
 * supplies the week and the selection data, shows or hides the view, and triggers onDraw. onDraw
 * walks the days left to right, picks a colour and optional background for each day from the
 * selection predicates, and draws the day number. A tap that never leaves its starting cell is
 * mapped back to a cell index and reported through IWeekCallback. getDayItemWidth, onDraw,
 * handleItemClick and isTouchInsideItem all assume the same cell width plus gap, so they must
 * change together.
 */
package com.ctrip.minotro.calendar.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ctrip.ebk.page.calendar.model.EBKDayEntity
import com.ctrip.ebk.page.calendar.model.EBKWeekEntity
import com.ctrip.ebk.ui.R
import com.ctrip.minotro.calendar.viewModel.EBKCalendarData
import com.ctrip.minotro.common.extensions.formatDateKey
import com.ctrip.minotro.common.extensions.getColorById
import com.ctrip.minotro.common.extensions.parseDateTime
import com.ctrip.minotro.common.utils.dpToPx

class EBKCalendarWeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One paint is shared by every drawing step, and each branch in onDraw and the marker helpers
     * overwrites its colour before use, so the order of the colour assignments matters.
     */
    private val paint = Paint().apply {
        textSize = 14f.dpToPx().toFloat()
        textAlign = Paint.Align.CENTER
        strokeWidth = 2f.dpToPx().toFloat()
        isAntiAlias = true
    }

    /**
     * Read once, for the 14dp text size set above; changing textSize later would leave the
     * baseline maths in onDraw using stale metrics.
     */
    private val fontMetrics = paint.fontMetricsInt

    /**
     * Both are replaced only by setWeek when the week belongs to the current month; a rejected
     * week leaves the previous values in place.
     */
    private var week: EBKWeekEntity? = null
    private var calendarData: EBKCalendarData? = null
    /**
     * Gap in pixels between neighbouring cells; six such gaps make up the 36dp reserved in
     * getDayItemWidth.
     */
    private val daySpacing = 6f.dpToPx()
    private var callback: IWeekCallback? = null
    private var touchDownX = 0f
    private var touchMoved = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The height is fixed at 45dp whatever the parent asks for; only the width follows the
        // measure spec.
        val height = 45f.dpToPx()
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        val localWeek = week ?: return
        if (localWeek.days.isEmpty()) return

        val dayItemWidth = getDayItemWidth()
        // This is the full view height; the marker helpers halve it to find the vertical middle of
        // the row.
        val centerY = height.toFloat()
        // Starts at the centre of the first cell because the text is centre-aligned; for example,
        // paddingStart 0 and a 138px cell give 69.
        var currentX = (paddingStart + (dayItemWidth shr 1)).toFloat()
        // Centres the text vertically as (height - textHeight) / 2 - top, where top is negative.
        // With height 120, top -40 and bottom 10: (120 - 10 - 40) / 2 + 40 = 75.
        val baseline =
            (centerY - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top

        for ((index, day) in localWeek.days.withIndex()) {
            // Days from other months leave an empty slot but still advance x, so later days stay
            // in their weekday column.
            if (!day.isCurrentMonth) {
                currentX += (daySpacing + dayItemWidth)
                continue
            }

            when {
                // The branch order sets priority: a day strictly inside the range, then a selected
                // endpoint, then the out-of-range grey, then today, then the day's own colour. A
                // selected day outside startDate..endDate therefore still shows as selected.
                isInSelectedRange(day) -> {
                    paint.color = com.Hotel.MinoTro.R.color.color_E9F0FD.getColorById()
                    drawRangeBackground(
                        day, localWeek, currentX, index, dayItemWidth, centerY, canvas
                    )
                    // Switches back to dark text after the pale band so the number drawn on top
                    // stays readable.
                    paint.color = com.Hotel.MinoTro.R.color.color_222222.getColorById()
                }

                isSelected(day) -> {
                    drawSelectionMarker(day, localWeek, currentX, index, dayItemWidth, centerY, canvas)
                    // White text sits on the blue circle that the marker has just drawn.
                    paint.color = R.color.white.getColorById()
                }

                isOutOfRange(day) -> {
                    paint.color = com.Hotel.MinoTro.R.color.color_CCCCCC.getColorById()
                }

                isToday(day) -> {
                    paint.color = com.Hotel.MinoTro.R.color.color_222222.getColorById()
                }

                else -> {
                    val textColor = day.getTextColor(context)
                    // A transparent colour from the day is taken as no colour and replaced by the
                    // default dark text.
                    paint.color = if (textColor == Color.TRANSPARENT) {
                        com.Hotel.MinoTro.R.color.color_222222.getColorById()
                    } else {
                        textColor
                    }
                }
            }

            canvas.drawText(
                day.dayOfMonth.toString(),
                currentX,
                baseline,
                paint
            )
            // Each step moves one cell plus one gap, which matches the index maths in
            // handleItemClick.
            currentX += (daySpacing + dayItemWidth)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchMoved = false
                touchDownX = x
            }

            MotionEvent.ACTION_MOVE -> {
                // Once the pointer leaves the cell pressed on ACTION_DOWN, the gesture no longer
                // counts as a tap, even if the pointer comes back.
                if (!isTouchInsideItem(x, y)) {
                    touchMoved = true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!touchMoved) {
                    // post runs the click after the current event is handled; if post returns
                    // false, the click is handled at once instead.
                    if (!post(PerformClick(x, y))) {
                        handleItemClick(x, y)
                    }
                }
            }
        }
        // Always consuming the event keeps the later MOVE and UP events of the gesture coming to
        // this view.
        return true
    }

    /**
     * Carries the ACTION_UP coordinates so that the posted click maps to the cell under the finger
     * at release.
     */
    inner class PerformClick(
        private val touchX: Float,
        private val touchY: Float
    ) : Runnable {
        override fun run() {
            handleItemClick(touchX, touchY)
        }
    }

    private fun handleItemClick(x: Float, y: Float) {
        if (x < 0 || x > width || y < 0 || y > height) return
        val itemWidth = getDayItemWidth()
        // Each cell is counted with the gap to its right. For example, a 138px cell with an 18px
        // gap puts x = paddingStart + 200 at 200 / 156, which is index 1.
        val position = ((x - paddingStart) / (itemWidth + 6f.dpToPx())).toInt()
        week?.let {
            if (it.days.isNotEmpty() && position >= 0 && position < it.days.size) {
                val day = it.days[position]
                // Only days of the shown month inside startDate..endDate are reported; other taps
                // do nothing.
                if (day.isCurrentMonth && !isOutOfRange(day)) {
                    callback?.onClickWeekView(this, position, day)
                }
            }
        }
    }

    private fun drawRangeBackground(
        day: EBKDayEntity,
        week: EBKWeekEntity,
        itemCenterX: Float,
        index: Int,
        itemWidth: Int,
        centerY: Float,
        canvas: Canvas,
    ) {
        val markerRadius = 2.5f.dpToPx().toFloat()
        val itemWidthHalf = itemWidth shr 1
        var left = itemCenterX - itemWidthHalf
        // Left starts at the cell's left edge, and the first day of an interval also covers the
        // gap before it.
        if (day.isFirstIntervalTime) left -= daySpacing
        // Right is the cell's right edge plus the gap after it, so neighbouring bands join into
        // one strip; the last cell of the week drops that gap.
        var right = itemCenterX + itemWidth + daySpacing - itemWidthHalf
        if (index == week.days.size - 1) right -= daySpacing
        // Inset by markerRadius at the top and bottom so the band lines up with the selection
        // circles.
        canvas.drawRect(
            left,
            markerRadius,
            right,
            centerY - markerRadius,
            paint
        )
    }

    private fun drawSelectionMarker(
        day: EBKDayEntity,
        week: EBKWeekEntity,
        itemCenterX: Float,
        index: Int,
        itemWidth: Int,
        centerY: Float,
        canvas: Canvas,
    ) {
        val markerRadius = 2.5f.dpToPx().toFloat()
        val itemWidthHalf = itemWidth shr 1
        // Half the row height serves as the circle's centre y and, minus markerRadius, as its
        // radius, so circle and band share the same top and bottom.
        val radius = centerY / 2
        calendarData?.let {
            if (it.isSingleChoose) {
                paint.color = R.color.blue.getColorById()
                canvas.drawCircle(itemCenterX, radius, radius - markerRadius, paint)
                paint.color = R.color.white.getColorById()
            } else {
                // When both ends are equal, or both are missing, there is no band to draw, only a
                // circle.
                if (isSameStartAndEnd()) {
                    paint.color = R.color.blue.getColorById()
                    canvas.drawCircle(itemCenterX, radius, radius - markerRadius, paint)
                } else {
                    // A range start draws a pale band from its centre rightwards into the next gap
                    // and then the circle over it, so the strip appears to leave the circle.
                    if (isRangeStart(day)) {
                        var left = itemCenterX
                        if (day.isFirstIntervalTime) left -= daySpacing
                        var right = itemCenterX + itemWidth + daySpacing - itemWidthHalf
                        if (index == week.days.size - 1) right -= daySpacing
                        paint.color = com.Hotel.MinoTro.R.color.color_E9F0FD.getColorById()
                        canvas.drawRect(
                            left,
                            markerRadius,
                            right,
                            centerY - markerRadius,
                            paint
                        )
                        paint.color = R.color.blue.getColorById()
                        canvas.drawCircle(itemCenterX, radius, radius - markerRadius, paint)
                    } else if (isRangeEnd(day)) {
                        // A range end mirrors the start: the band runs from the cell's left edge
                        // to its centre.
                        var left = itemCenterX - itemWidthHalf
                        if (day.isFirstIntervalTime) left -= daySpacing
                        var right = itemCenterX
                        if (index == week.days.size - 1) right -= daySpacing
                        paint.color = com.Hotel.MinoTro.R.color.color_E9F0FD.getColorById()
                        canvas.drawRect(
                            left,
                            markerRadius,
                            right,
                            centerY - markerRadius,
                            paint
                        )
                        paint.color = R.color.blue.getColorById()
                        canvas.drawCircle(itemCenterX, radius, radius - markerRadius, paint)
                    } else {
                        // Fallback for a selected day that is neither range start nor range end: a
                        // plain circle with no band.
                        paint.color = R.color.blue.getColorById()
                        canvas.drawCircle(itemCenterX, radius, radius - markerRadius, paint)
                    }
                }
            }
        }
    }

    private fun isInSelectedRange(day: EBKDayEntity): Boolean {
        calendarData?.let {
            if (it.isSingleChoose) return false
            // Only a complete two-date range has an inside. Both comparisons are strict, so the
            // endpoints fall through to isSelected, and a day without a date is never inside.
            if (it.selectedDates.size == 2) {
                return day.date?.let { d ->
                    d.isAfter(it.selectedDates[0].parseDateTime()) && d.isBefore(
                        it.selectedDates[1].parseDateTime()
                    )
                } ?: false
            }
        }
        return false
    }

    private fun isSelected(day: EBKDayEntity): Boolean {
        calendarData?.let {
            return if (it.isSingleChoose) {
                day.date.formatDateKey() == it.selectedDate
            } else {
                day.date.formatDateKey() == it.selectedDates.getOrNull(0) ||
                        day.date.formatDateKey() == it.selectedDates.getOrNull(1)
            }
        }
        return false
    }

    private fun isRangeStart(day: EBKDayEntity): Boolean {
        calendarData?.let {
            // The first date counts as a start only once the range has both ends.
            return day.date.formatDateKey() == it.selectedDates.getOrNull(0) && it.selectedDates.size == 2
        }
        return false
    }

    private fun isSameStartAndEnd(): Boolean {
        calendarData?.let {
            return it.selectedDates.getOrNull(0) == it.selectedDates.getOrNull(1)
        }
        return false
    }

    private fun isRangeEnd(day: EBKDayEntity): Boolean {
        calendarData?.let {
            return day.date.formatDateKey() == it.selectedDates.getOrNull(1)
        }
        return false
    }

    private fun isToday(day: EBKDayEntity): Boolean {
        calendarData?.let {
            return if (day.date != null) {
                day.date.formatDateKey() == it.currentDate
            } else false
        }
        return false
    }

    private fun isOutOfRange(day: EBKDayEntity): Boolean {
        calendarData?.let {
            return if (day.date != null) {
                // Both comparisons are strict, so startDate and endDate themselves stay
                // selectable; a day without a date is never out of range.
                day.date!!.isBefore(it.startDate.parseDateTime()) ||
                        day.date!!.isAfter(it.endDate.parseDateTime())
            } else false
        }
        return false
    }

    private fun getDayItemWidth(): Int {
        // The width left after padding and the 36dp of six gaps is split over seven cells with
        // integer division. For example, 1080px wide with no padding and 108px of gaps gives 972 /
        // 7 = 138. Returns 0 rather than a negative width when the view is too narrow.
        val available =
            width - paddingStart - paddingEnd - 36f.dpToPx()
        return if (available > 0) available / DAYS_PER_WEEK else 0
    }

    fun setWeek(week: EBKWeekEntity?, data: EBKCalendarData?) {
        // A null week, or one outside the current month, hides the view without clearing the
        // stored week or data.
        if (week != null && week.belongCurrentMonth()) {
            this.week = week
            calendarData = data
            visibility = VISIBLE
            invalidate()
        } else {
            visibility = GONE
        }
    }

    fun setWeekCallback(callback: IWeekCallback?) {
        this.callback = callback
    }

    // Checks whether the pointer is still within the cell where the touch went down
    private fun isTouchInsideItem(x: Float, y: Float): Boolean {
        val itemWidth = getDayItemWidth()
        // Like the click mapping, each cell is counted together with the gap on its right, so the
        // computed index matches the cell actually pressed.
        val itemIndex = ((touchDownX - paddingStart) / (itemWidth + daySpacing)).toInt()
        // This is the left edge of the pressed cell; the check then allows x up to the end of that
        // cell's trailing gap and y within the view's height.
        val itemLeft = paddingStart + itemIndex * (itemWidth + daySpacing)
        return x >= itemLeft && y >= 0f && x < itemLeft + itemWidth + daySpacing && y < bottom - top
    }

    /**
     * Receives the view, the cell index within week.days (other-month slots included) and the
     * tapped day.
     */
    interface IWeekCallback {
        fun onClickWeekView(view: View, index: Int, day: EBKDayEntity)
    }

    companion object {
        private const val DAYS_PER_WEEK = 7
    }
}
