/*
 * Shows a month's year-and-month title as a sticky list header. It inflates its layout into itself
 * once, when it is constructed.
 */
package com.ctrip.minotro.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.ctrip.ebk.page.calendar.model.EBKMonthEntity
import com.ctrip.minotro.common.utils.EBKDateTimeFormatter

class EBKCalendarMonthHeaderView constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {
    private val titleView: TextView

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * A null month, as at the adapter's trailing blank row, hides the title instead of leaving old
     * text on a recycled header.
     */
    fun setData(month: EBKMonthEntity?) {
        if (month != null) {
            titleView.visibility = View.VISIBLE
            titleView.text = EBKDateTimeFormatter.formatYearMonth(month.firstDayOfCurrentMonth)
        } else {
            titleView.visibility = View.GONE
        }

    }

    /**
     * The secondary constructor delegates to the primary one, so this block always runs and
     * titleView is set before setData can be called.
     */
    init {
        inflate(context, R.layout.item_calendar_month_header, this)

        titleView = findViewById(ctrip.android.ai.R.id.tv_title)
    }
}
