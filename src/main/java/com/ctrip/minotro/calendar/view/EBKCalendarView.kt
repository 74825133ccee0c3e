/*
 * Shows a scrollable calendar list with sticky headers, whose rows come from an EBKCalendarAdapter
 * built in the constructor. setData passes the data to the adapter and refreshes it, then posts a
 * scroll to the month of the selected or current date. Day taps come back through the adapter's
 * week callback and go on to the ICalendarCallback, and list scroll events go on to the optional
 * outer listener; both forwards do nothing until a listener is set.
 */
package com.ctrip.minotro.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import com.ctrip.ebk.page.calendar.model.EBKDayEntity
import com.ctrip.minotro.calendar.viewModel.EBKCalendarData
import com.ctrip.minotro.common.extensions.getColorById
import com.ctrip.minotro.common.extensions.toDateTime
import org.joda.time.Months
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

// 日历控件
class EBKCalendarView :
    StickyListHeadersListView,
    EBKCalendarWeekView.IWeekCallback,
    AbsListView.OnScrollListener {
    // 日历监听
    interface ICalendarCallback {
        fun onClickWeekView(dayView: View, index: Int, day: EBKDayEntity)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // Property initializers run before this body, so this overrides the declared false, and
        // the first qualifying setData jumps with setSelection instead of animating.
        initialScrollPending = true
        // 设置分区分割线
        divider = null

        // 设置背景
        wrappedList.cacheColorHint = android.R.color.transparent.getColorById()

        isVerticalScrollBarEnabled = false

        // 设置adapter
        adapter =
            EBKCalendarAdapter().apply {
                // The adapter reports day taps back here, and onClickWeekView forwards them to
                // calendarCallback.
                setWeekCallback(this@EBKCalendarView)
            }
        // Assigning the private field does not attach the adapter; this call passes the same
        // instance to the list.
        setAdapter(adapter)

        // 监听滚动
        setOnScrollListener(this)
    }

    // 计算滚动位置
    private fun getPosition(data: EBKCalendarData): Int {
        // Single choice uses selectedDate, or currentDate if it is empty; multiple choice uses the
        // first of selectedDates, or currentDate. The date is moved to the first day of its month,
        // so only whole months count.
        val selectedStartTime =
            if (data.isSingleChoose) {
                if (data.selectedDate.isNotEmpty()) {
                    data.selectedDate.toDateTime().withDayOfMonth(1)
                } else {
                    data.currentDate.toDateTime().withDayOfMonth(1)
                }
            } else {
                if (data.selectedDates.size >= 1) {
                    data.selectedDates
                        .firstOrNull()
                        .toDateTime()
                        .withDayOfMonth(1)
                } else {
                    data.currentDate.toDateTime().withDayOfMonth(1)
                }
            }
        val startTime = data.startDate.toDateTime().withDayOfMonth(1)
        val months = Months.monthsBetween(startTime, selectedStartTime).months
        // Each month maps to 8 list positions, so a start date in March and a selection in May
        // give 2 months and position 16.
        return months * 8
    }

    private var calendarData: EBKCalendarData? = null

    internal var initialScrollPending = false // 滚动到初始位置
        set(value) {
            field = value
        }

    // 日期点击回调
    private var calendarCallback: ICalendarCallback? = null

    // 滑动监听
    private var scrollListener: AbsListView.OnScrollListener? = null

    // adapter
    private var adapter: EBKCalendarAdapter? = null

    // 底部padding
    fun setBottomPadding(bottomPadding: Int) {
        adapter?.setPadding(bottomPadding)
    }

    // 绑定监听
    fun setCalendarClickListener(callback: ICalendarCallback) {
        calendarCallback = callback
    }

    // 滑动监听
    fun setCalendarScrollListener(callback: AbsListView.OnScrollListener) {
        scrollListener = callback
    }

    // 绑定数据
    fun setData(calendarData: EBKCalendarData) {
        this.calendarData = calendarData
        adapter?.setCalendarData(calendarData)
        refreshAdapter()

        // 设置日历当前滚动位移
        post {
            // Single choice scrolls when selectedDate or currentDate is set; multiple choice
            // scrolls when two dates are selected or currentDate is set. The first such call jumps
            // and clears the flag, and later calls animate.
            if ((calendarData.isSingleChoose && (calendarData.selectedDate.isNotEmpty() || calendarData.currentDate.isNotEmpty())) ||
                (
                    !calendarData.isSingleChoose &&
                        (calendarData.selectedDates.size == 2 || calendarData.currentDate.isNotEmpty())

                )
            ) {
                if (initialScrollPending) {
                    initialScrollPending = false
                    setSelection(getPosition(calendarData))
                } else {
                    smoothScrollToPosition(getPosition(calendarData))
                }
            } else if (!calendarData.isSingleChoose && calendarData.selectedDates.size == 1) {
                smoothScrollToPosition(getPosition(calendarData))
            }
        }
    }

    // - 日历刷新

    private fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun onClickWeekView(
        view: View,
        index: Int,
        day: EBKDayEntity,
    ) {
        calendarCallback?.onClickWeekView(view, index, day)
    }

    // - 日历滚动

    override fun onScroll(
        view: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int,
    ) {
        scrollListener?.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
    }

    override fun onScrollStateChanged(
        view: AbsListView?,
        scrollState: Int,
    ) {
        scrollListener?.onScrollStateChanged(view, scrollState)
    }
}
