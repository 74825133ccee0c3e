/*
 * Shows a bottom-sheet calendar where the user picks one date or a start/end range, and hands the
 * choice back to the caller. initViewModel fills the view model from intent extras and from a
 * fixed selectable window. initViews then reads those fields to configure the DayPickerView, so it
 * relies on initViewModel having run first. The view calls back through the DatePickerController
 * methods for its year and month bounds and for each tapped day. onDayOfMonthSelected mirrors the
 * view's selection into the view model and calls doneAction once the selection is complete;
 * doneAction sets the dates to midnight, puts them in order and delivers them.
 */
package com.ctrip.minotro.aphone.ui.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.Hotel.MinoTro.R
import com.android.common.app.DatePickerViewModelKt
import com.android.common.app.EbkBaseActivityKt
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.hui.utils.HUIDisplayHelper
import com.android.common.utils.StatusBarUtils
import com.android.common.utils.time.DateUtils
import com.android.common.utils.time.TimeUtils
import com.android.common.view.calendarlistview.DatePickerController
import com.android.common.view.calendarlistview.DayPickerView

import java.util.Calendar

/**
 * 日期选择Activity
 */
@EbkAddTitleBar(false)
@EbkContentViewRes(R.layout.order_activity_order_date_picker)
class EbkOrderDatePickerActivity : EbkBaseActivityKt<DatePickerViewModelKt>(),
    DatePickerController {
    /**
     * Wires the cancel button, gives the selection bounds and arrival/departure labels to the
     * DayPickerView, restores the previous selection and scrolls to a month that suits it.
     */
    override fun initViews() {
        super.initViews()
        findViewById<AppCompatTextView>(R.id.cancel_tv).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Cancel finishes without setting a result or sending the broadcast.
                finish()
            }
        })
        //日期控件的选择，从开始到日期的回调，回调date，并开始进行选择
        findViewById<DayPickerView>(R.id.datePickerView).setController(
            this,
            data.locale,
            data.isSelectSingle,
            data.selectBegin,
            data.selectEnd,
            data.selectedDescStart,
            data.selectedDescEnd
        )
        // Restores the dates the caller passed in so they are drawn as selected; either one may be
        // null.
        findViewById<DayPickerView>(R.id.datePickerView).firstSelected = data.selectedDateStart
        findViewById<DayPickerView>(R.id.datePickerView).lastSelected = data.selectedDateEnd
        // The scroll target is the start date if there is one, else the end date, else today.
        // setPosition gets a 1-based month, hence the +1 on the 0-based Calendar.MONTH: March is 2
        // and becomes 3.
        when {
            //进入界面显示上次选中的日期
            data.selectedDateStart != null -> findViewById<DayPickerView>(R.id.datePickerView).setPosition(
                data.selectedDateStart!![Calendar.YEAR],
                data.selectedDateStart!![Calendar.MONTH] + 1
            )
            data.selectedDateEnd != null -> findViewById<DayPickerView>(R.id.datePickerView).setPosition(
                data.selectedDateEnd!![Calendar.YEAR],
                data.selectedDateEnd!![Calendar.MONTH] + 1
            )
            //进入界面显示今天日期位置
            else -> {
                // Today's calendar in the view model's locale; only its year and month are used
                // here.
                val todayCalendar = Calendar.getInstance(data.locale)
                todayCalendar.timeInMillis = System.currentTimeMillis()
                TimeUtils.formatDayTime(todayCalendar)
                findViewById<DayPickerView>(R.id.datePickerView).setPosition(
                    todayCalendar[Calendar.YEAR],
                    todayCalendar[Calendar.MONTH] + 1
                )
            }
        }
    }

    /**
     * Builds the view model from four things: the selectable window between the calendars for
     * offsets -90 and 30 from today, the caller's earlier selection read from the extras, the
     * single-date flag, and the arrival/departure labels.
     */
    override fun initViewModel() {
        data = DatePickerViewModelKt()
        val cal = DateUtils.distanceTodayCalendar(30)
        val cal1 = DateUtils.distanceTodayCalendar(-90)
        data.apply {
            // The year and month bounds come from the same two calendars as selectBegin and
            // selectEnd, so the months the view shows match the selectable range; firstMonth and
            // lastMonth stay 0-based.
            startYear = cal1[Calendar.YEAR]
            endYear = cal[Calendar.YEAR]
            firstMonth = cal1[Calendar.MONTH]
            lastMonth = cal[Calendar.MONTH]
            selectEnd = cal
            selectBegin = cal1
            // The safe cast turns a missing or non-Calendar extra into null, which means there is
            // no prior selection.
            selectedDateEnd = extras.getSerializable("Picker_Date_Select_DateEnd") as? Calendar
            selectedDateStart = extras.getSerializable("Picker_Date_Select_DateStart") as? Calendar
            // isSelfBack lets onDayOfMonthSelected close the screen on its own once a range is
            // complete.
            isSelfBack=true
            isSelectSingle = extras.getBoolean("Picker_Date_Select_Single", false)
            selectedDescStart = getString(R.string.order_DatePicker_Arrival)
            selectedDescEnd = getString(R.string.order_DatePicker_Departure)
        }
        // 设定默认范围
        if (data.startYear != null && data.endYear != null && data.startYear!! > 0 && data.endYear == data.startYear && data.firstMonth == null && data.lastMonth == null) {
            data.endYear = data.endYear!! + 1
        }
    }

    override fun needSetStatusBarTranslucent(): Boolean = false
    override fun needSetNavigationBarPadding(): Boolean = false

    /**
     * Falls back to ten years before the current year when no positive startYear is set; with the
     * values from initViewModel, the first branch applies.
     */
    override fun getStartYear(): Int {
        return when {
            data != null && data.startYear != null && data.startYear!! > 0 -> data.startYear!!
            else -> Calendar.getInstance(data.locale)[Calendar.YEAR] - 10
        }
    }

    /**
     * Follows the same pattern as getStartYear, with ten years after the current year as the
     * fallback; endYear is used only if startYear is positive as well.
     */
    override fun getEndYear(): Int {
        return when {
            data != null && data.startYear != null && data.endYear != null && data.startYear!! > 0 && data.endYear!! > 0 -> data.endYear!!
            else -> Calendar.getInstance(data.locale)[Calendar.YEAR] + 10
        }
    }

    override fun getFirstMonth(): Int? {
        return data.firstMonth
    }


    override fun getLastMonthMonth(): Int? {
        return data.lastMonth
    }

    /**
     * DayPickerView calls this on every tap; month goes straight into Calendar.set, which reads it
     * as 0-based.
     */
    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int) {
        //点击进行日期的选择，包括一次选择和二次选择
        val selectedDay = findViewById<DayPickerView>(R.id.datePickerView).selectedDays
        // The selection is rebuilt from scratch on each tap, so dates left over from an earlier
        // tap cannot reach doneAction.
        data.selectedDateEnd=null
        data.selectedDateStart=null
        // In single mode, when the view has nothing recorded yet, the tapped day is stored at
        // midnight and drawn as the first selection.
        if (data.isSelectSingle && selectedDay.first == null) {
                data.selectedDateStart=Calendar.getInstance(data.locale)
                data.selectedDateStart?.set(year, month, day,0,0,0)
                findViewById<DayPickerView>(R.id.datePickerView).setFirstSelected(
                    year,
                    month,
                    day
                )
                findViewById<DayPickerView>(R.id.datePickerView).invalidate()
        }
        // Week mode turns the tap into the start/end pair returned by TimeUtils.getWeekCalendar
        // for offsetDay, and marks both ends in the view.
        if (data.isSelectWeek) {
            val firstWeek = Calendar.getInstance(data.locale)
            firstWeek.set(year, month, day,0,0,0)
            val firstForNext =
                TimeUtils.getWeekCalendar(firstWeek, data.offsetDay, true)
            data.selectedDateStart = firstForNext.first
            findViewById<DayPickerView>(R.id.datePickerView).setFirstSelected(
                firstForNext.first[Calendar.YEAR], firstForNext.first[Calendar.MONTH], firstForNext.first[Calendar.DATE]
            )
            data.selectedDateEnd = firstForNext.second
            findViewById<DayPickerView>(R.id.datePickerView).setLastSelected(
                firstForNext.second[Calendar.YEAR], firstForNext.second[Calendar.MONTH], firstForNext.second[Calendar.DATE]
            )
            findViewById<DayPickerView>(R.id.datePickerView).invalidate()
        } else if (selectedDay != null) {
            if (selectedDay.first != null && selectedDay.first.date!=null) {
                data.selectedDateStart=Calendar.getInstance(data.locale)
                data.selectedDateStart?.time=selectedDay.first.date
            }
            if (selectedDay.last != null && selectedDay.last.date!=null) {
                data.selectedDateEnd=Calendar.getInstance(data.locale)
                data.selectedDateEnd?.time=selectedDay.last.date
            }
        }
        // Single mode returns after one tap.
        if(data.isSelectSingle){
            doneAction()
            return
        }
        // A range closes the screen only once both ends have dates; after the first tap nothing
        // happens and the view waits for the second.
        if (data.isSelfBack && (data.isSelectWeek || (selectedDay.first != null&&selectedDay.first.date!=null && selectedDay.last != null&&selectedDay.last.date!=null))) {
            doneAction()
            return
        }

    }

    private fun doneAction() {
        // The time fields are zeroed so the returned calendars stand for whole days and compare by
        // date alone.
        if (data.selectedDateStart != null) {
            data.selectedDateStart?.set(Calendar.HOUR_OF_DAY, 0)
            data.selectedDateStart?.set(Calendar.MILLISECOND, 0)
            data.selectedDateStart?.set(Calendar.MINUTE, 0)
            data.selectedDateStart?.set(Calendar.SECOND, 0)
        }
        if (data.selectedDateEnd != null) {
            data.selectedDateEnd?.set(Calendar.HOUR_OF_DAY, 0)
            data.selectedDateEnd?.set(Calendar.MILLISECOND, 0)
            data.selectedDateEnd?.set(Calendar.MINUTE, 0)
            data.selectedDateEnd?.set(Calendar.SECOND, 0)
        }
        val intent=Intent()
        // A missing date counts as 0 millis, which turns off the swap below.
        val endMillis = if (data.selectedDateEnd != null) data.selectedDateEnd!!.timeInMillis else 0L
        val starMillis = if (data.selectedDateStart != null) data.selectedDateStart!!.timeInMillis else 0L
        intent.putExtra("Picker_Date_Select_DateEnd",data.selectedDateEnd)
        intent.putExtra("Picker_Date_Select_DateStart",data.selectedDateStart)
        // Keeps start before end. If the user tapped the later day first, for example start on the
        // 10th and end on the 5th, the extras are swapped so that Start holds the 5th.
        if(endMillis>0 && starMillis>0 && endMillis<starMillis){
            intent.putExtra("Picker_Date_Select_DateStart",data.selectedDateEnd)
            intent.putExtra("Picker_Date_Select_DateEnd",data.selectedDateStart)
        }
        // The result goes out two ways, as a local broadcast with DATE_PICKER_ACTION and through
        // setResult. startDatePicker uses startActivity, so callers opened through it get only the
        // broadcast.
        intent.action= DATE_PICKER_ACTION
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * Every close, whether from cancel or from doneAction, slides the sheet out to the bottom.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, com.ctrip.ebk.ui.R.anim.slide_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown as a dimmed bottom sheet over the caller, with a transparent background and full
        // screen width.
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.width = HUIDisplayHelper.getScreenWidth(applicationContext)
        // The height leaves room at the top for the status bar plus 46dp. For example, a 2000px
        // screen, 138px for 46dp at density 3 and a 75px status bar give 1787px.
        layoutParams.height =
            HUIDisplayHelper.getScreenHeight(applicationContext) - HUIDisplayHelper.dp2px(
                applicationContext, 46f
            ) - (StatusBarUtils.getStatusBarHeight(applicationContext))
        window.attributes = layoutParams
    }

}
