/*
 * Feeds a sticky-header list that shows a range of calendar months as one block of rows per month,
 * followed by one trailing blank row. Call setCalendarData first: it turns the data's start and
 * end dates into the month list. Every other method finds its month in that list by position /
 * ITEMS_PER_MONTH. Within a block, slot 0 is an empty placeholder and slots 1 to 7 are week rows.
 * The visible month title comes from getHeaderView, and getHeaderId groups the rows under it.
 * Padding and the week callback are stored here and handed to the views when they are created or
 * bound.
 */
package com.ctrip.minotro.calendar.view

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ctrip.ebk.page.calendar.model.EBKMonthEntity
import com.ctrip.minotro.calendar.viewModel.EBKCalendarData
import com.ctrip.minotro.common.extensions.toDateTime
import com.ctrip.minotro.common.utils.dpToPx
import org.joda.time.DateTime
import org.joda.time.Months
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class EBKCalendarAdapter : BaseAdapter(), StickyListHeadersAdapter {
    private var calendarData: EBKCalendarData? = null
    private var weekCallback: EBKCalendarWeekView.IWeekCallback? = null
    /**
     * Height of the trailing blank row, already converted from dp. setPadding replaces it, and
     * later binds of that row use the new value.
     */
    private var padding = 29f.dpToPx()
    private val months = ArrayList<EBKMonthEntity>()

    companion object {
        // One header slot followed by the week rows of a month
        const val ITEMS_PER_MONTH = 8
        private const val TYPE_MONTH_HEADER = 0
        private const val TYPE_WEEK = 1
        private const val TYPE_BLANK = 3
    }

    /**
     * Both ends are moved to day 1, so partial months count as whole months. From 15 January to 3
     * March there are 2 months between, plus 1, giving January, February and March. If the end
     * month is before the start month, the count is zero or less and the list is empty.
     */
    private fun buildMonths(startDate: DateTime, endDate: DateTime): ArrayList<EBKMonthEntity> {
        var start = startDate.withDayOfMonth(1)
        val months = ArrayList<EBKMonthEntity>()
        val count = Months.monthsBetween(start, endDate.withDayOfMonth(1)).months + 1
        for (i in 0 until count) {
            months.add(EBKMonthEntity(start))
            start = start.plusMonths(1)
        }
        return months
    }

    fun getMonthAt(position: Int): EBKMonthEntity? {
        return months.getOrNull(position / ITEMS_PER_MONTH)
    }

    fun setPadding(padding: Int) {
        this.padding = padding
    }

    /**
     * Replaces the month list rather than adding to it. Nothing here tells the list to redraw.
     */
    fun setCalendarData(data: EBKCalendarData) {
        calendarData = data
        months.clear()
        months.addAll(buildMonths(data.startDate.toDateTime(), data.endDate.toDateTime()))
    }

    override fun getHeaderView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var contentView = convertView
        val item = months.getOrNull(position / ITEMS_PER_MONTH)
        val headerView = if (contentView == null) {
            val view = EBKCalendarMonthHeaderView(viewGroup.context)
            // The view is its own tag, so a recycled convertView can be cast back in the else
            // branch.
            view.tag = view
            contentView = view
            view
        } else {
            contentView.tag as EBKCalendarMonthHeaderView
        }
        headerView.setData(item)
        return contentView
    }

    fun setWeekCallback(callback: EBKCalendarWeekView.IWeekCallback?) {
        this.weekCallback = callback
    }

    override fun getItemViewType(position: Int): Int {
        // This test comes before the modulo test so that, with no months, position 0 is the blank
        // row and not a header slot.
        if (position == count - 1) {
            return TYPE_BLANK
        }
        if (position % ITEMS_PER_MONTH == 0) {
            return TYPE_MONTH_HEADER
        }
        return TYPE_WEEK
    }

    override fun getViewTypeCount(): Int {
        return 4
    }

    override fun getHeaderId(position: Int): Long {
        // The trailing row has no month, so it falls back to id 0.
        return months.getOrNull(position / ITEMS_PER_MONTH)?.month?.toLong() ?: 0L
    }

    override fun getCount(): Int {
        // With 3 months this is 25. Positions 0 to 23 are the month blocks, and 24 is the trailing
        // blank row, whose month index 3 is past the list.
        return months.size * ITEMS_PER_MONTH + 1
    }

    override fun getItem(position: Int): Any? {
        return getMonthAt(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var contentView = convertView
        val type = getItemViewType(position)
        val month = months.getOrNull(position / ITEMS_PER_MONTH)
        // Slot 1 maps to week 0 and slot 7 to week 6. The header slot (index -1), slots past the
        // month's week list and the trailing row all give null.
        val week = month?.weeks?.getOrNull(position % ITEMS_PER_MONTH - 1)
        if (contentView == null) {
            when (type) {
                TYPE_MONTH_HEADER -> {
                    // The month header slot is an empty placeholder row
                    contentView = EBKCalendarBlankView(parent.context)
                }
                TYPE_WEEK -> {
                    val weekView = EBKCalendarWeekView(parent.context)
                    contentView = weekView

                    weekView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    weekView.setPaddingRelative(
                        20f.dpToPx(),
                        10f.dpToPx(),
                        20f.dpToPx(),
                        10f.dpToPx()
                    )
                    weekView.setWeek(week, calendarData)
                    // The callback is attached only when a week view is created. Recycled views
                    // keep the callback they got then.
                    weekView.setWeekCallback(weekCallback)
                }
                TYPE_BLANK -> {
                    val blankView = EBKCalendarBlankView(parent.context)
                    contentView = blankView
                    blankView.setData(padding)
                    blankView.tag = blankView
                }
            }
        } else {
            // Recycled month-header placeholders need no rebinding, so that type has no branch
            // here.
            when (type) {
                TYPE_WEEK -> (contentView as EBKCalendarWeekView).setWeek(week, calendarData)
                TYPE_BLANK -> (contentView.tag as EBKCalendarBlankView).setData(padding)
            }
        }
        return contentView
    }
}
