/*
 * Runs a calendar screen that lets the user pick a single day, a week or a start and end range,
 * and hands the picked days back to the caller as Calendar extras. startDatePickerActivity packs
 * the year and month bounds, the preselected days and the mode flags into extras. initViewModel
 * copies them into the view model before initViews sets up the picker view and the done button.
 * Each day tap runs onDayOfMonthSelected, which rebuilds the selection in the view model and may
 * call doneAction at once. doneAction strips the time of day, orders the two days and finishes
 * with RESULT_OK.
 */
package com.android.common.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.Hotel.MinoTro.R
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.time.TimeUtils
import com.android.common.view.calendarlistview.DatePickerController
import com.ctrip.minotro.common.utils.EBKTrace
import com.orhanobut.logger.Logger
import java.util.Calendar
import kotlinx.android.synthetic.main.common_date_picker.*

@EbkContentViewRes(R.layout.common_date_picker)
@EbkAddTitleBar
class DatePickerActivity : EbkBaseActivityKt<DatePickerViewModelKt>(), DatePickerController {
    /**
     * 完成操作
     */
    private fun  doneAction(){
        // Zeroing the time fields changes the view model's calendars in place, so each day
        // returned is that day's midnight.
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

        var intent = Intent()
        // A missing day counts as 0 here, which keeps the swap below from running unless both days
        // exist.
        var dateEndLong = data.selectedDateEnd?.timeInMillis ?: 0L
        var dateStartLong = data.selectedDateStart?.timeInMillis ?: 0L

        intent.putExtra("Picker_Date_Select_DateEnd", data.selectedDateEnd)
        intent.putExtra("Picker_Date_Select_DateStart", data.selectedDateStart)
        // The end date lies before the start date: swap them
        if (dateEndLong>0 && dateStartLong>0 && dateEndLong<dateStartLong) {
            // Example: if start is the 10th and end is the 5th, the caller gets the 5th as start
            // and the 10th as end, because these calls overwrite the two extras written just
            // above.
            intent.putExtra("Picker_Date_Select_DateStart", data.selectedDateEnd)
            intent.putExtra("Picker_Date_Select_DateEnd", data.selectedDateStart)
        }

        Logger.d(TimeUtils.formatMilliseconds(data.selectedDateStart?.timeInMillis ?: 0L, "yyyy-MM-dd HH:mm:ss"))
        // The caller reads both extras in its activity-result callback.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initViewModel() {
        data = DatePickerViewModelKt()
        data.endYear = extras.getInt("Picker_Date_Year_End")
        data.startYear = extras.getInt("Picker_Date_Year_Start")

        // A month bound left out of the extras leaves firstMonth or lastMonth null.
        data.firstMonth = if (extras.containsKey("Picker_Date_Month_First")) extras.getInt("Picker_Date_Month_First") else null
        data.lastMonth = if (extras.containsKey("Picker_Date_Month_Last")) extras.getInt("Picker_Date_Month_Last") else null

        var selectEnd: Calendar? = extras.getSerializable("Picker_Date_SelectEnd") as? Calendar
        data.selectEnd = selectEnd
        // The same local is reused for each of the four Calendar extras; a missing extra, or one
        // that is not a Calendar, becomes null.
        selectEnd = extras.getSerializable("Picker_Date_SelectBegin") as? Calendar
        data.selectBegin = selectEnd


        selectEnd = extras.getSerializable("Picker_Date_Select_DateEnd") as? Calendar
        data.selectedDateEnd = selectEnd
        selectEnd = extras.getSerializable("Picker_Date_Select_DateStart") as? Calendar
        data.selectedDateStart = selectEnd

        //周选择
        data.isSelectWeek = extras.getBoolean("Picker_Date_Select_Week", false)
        data.isSelectSingle = extras.getBoolean("Picker_Date_Select_Single", false)
        //返回选择日期后直接跳转
        data.isSelfBack = extras.getBoolean("Picker_Date_Select_Self_Back", false)
        data.selectedDescEnd = extras.getString("Picker_Date_Select_Desc_End")
        data.selectedDescStart = extras.getString("Picker_Date_Select_Desc_Start")
        // startDatePickerActivity writes no offset extra, so a picker opened through it gets an
        // offset of 0.
        data.offsetDay = extras.getInt("Picker_Date_Select_Week_Offset_Day", 0)
        //单独选择的日期 直接返回
        if (data.isSelectSingle) {
            // A single-day pick always returns as soon as a day is tapped, whatever self-back flag
            // was passed.
            data.isSelfBack = true
        }

        // With equal start and end years and no month bounds, the range is widened by one year.
        // Example: 2023 to 2023 becomes 2023 to 2024, and getEndYear then returns 2024.
        if(data.startYear != null && data.startYear!! >0 && data.endYear == data.startYear
                && data.firstMonth == null && data.lastMonth == null){
            data.endYear = data.endYear!! + 1
        }
    }

    override fun initViews() {
        super.initViews()
        // The done menu is only needed when the user confirms by hand; the single-day and
        // self-back modes finish from onDayOfMonthSelected.
        if (!data.isSelectSingle && !data.isSelfBack) {
            titleBar?.setCancelDoneModel(this) // sets the "done" menu text
            titleBar?.menuTextView?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    doneAction()
                }
            })
            // The button starts disabled, and updateDoneButtonEnabled turns it on once both ends
            // are picked.
            titleBar?.menuTextView?.isEnabled = false

        }
        datePickerView.setController(this@DatePickerActivity, data.locale, data.isSelectSingle,
                data.selectBegin, data.selectEnd,
                data.selectedDescStart,
                data.selectedDescEnd)


        // The preselected days are marked before the view scrolls, so they show up as already
        // chosen.
        datePickerView.setFirstSelected(data.selectedDateStart)
        datePickerView.setLastSelected(data.selectedDateEnd)
        if (data.selectedDateStart != null) {
            // Calendar months start at 0, so January (0) is passed to setPosition as 1; the view
            // opens on the start month, or else the end month, or else the current month.
            datePickerView.setPosition(data.selectedDateStart!![Calendar.YEAR],
                    data.selectedDateStart!![Calendar.MONTH]+1)
        } else if (data.selectedDateEnd != null) {
            datePickerView.setPosition(data.selectedDateEnd!![Calendar.YEAR],
                    data.selectedDateEnd!![Calendar.MONTH]+1)
        }else{
            var today = Calendar.getInstance(data.locale)
            today.timeInMillis = System.currentTimeMillis()
            TimeUtils.formatDayTime(today)

            datePickerView.setPosition(today[Calendar.YEAR],today[Calendar.MONTH] + 1);
        }




        updateDoneButtonEnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = extras.getString("Picker_Date_Select_Title")
        // A blank title is ignored, and the title already set on the screen stays in place.
        if (null != title && !title.isBlank()) {
            this@DatePickerActivity.setTitle(title)
        }

        EBKTrace.tracePageLoad(DatePickerActivity::class.java)
    }

    // The view model's selection is cleared first and then rebuilt from the tapped day or from the
    // view's own first and last selection.
    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int) {
        var selectedDays = datePickerView.selectedDays

        data.selectedDateEnd = null
        data.selectedDateStart = null

        // In single mode the tapped day becomes the start only if the view holds no first
        // selection. The month goes to Calendar.set as given, so the view reports months starting
        // at 0.
        if (data.isSelectSingle && selectedDays!!.first == null){
            //第二次选单独可以选择
            data.selectedDateStart = Calendar.getInstance(data.locale)
            data.selectedDateStart?.set(year, month, day, 0, 0, 0)
            datePickerView.setFirstSelected(year, month, day)
            datePickerView.invalidate()
        }

        // Week mode overrides any range: both ends come from the pair that
        // TimeUtils.getWeekCalendar derives from the tapped day and offsetDay, and the view is
        // told to mark that same span.
        if (data.isSelectWeek) {
            var calendar = Calendar.getInstance(data.locale)

            calendar.set(year, month, day, 0, 0, 0)
            val weekCalendar = TimeUtils.getWeekCalendar(calendar, data.offsetDay, true)

            data.selectedDateStart = weekCalendar.first
            datePickerView.setFirstSelected(weekCalendar.first.get(Calendar.YEAR),
                    weekCalendar.first.get(Calendar.MONTH),
                    weekCalendar.first.get(Calendar.DATE))
            data.selectedDateEnd = weekCalendar.second
            datePickerView.setLastSelected(weekCalendar.second.get(Calendar.YEAR),
                    weekCalendar.second.get(Calendar.MONTH),
                    weekCalendar.second.get(Calendar.DATE))
            datePickerView.invalidate()

        } else if (null != selectedDays) {
            // Outside week mode, each end is copied only if the view reports it with a date, so a
            // half-picked range leaves selectedDateEnd null.
            if (selectedDays!!.first != null && selectedDays!!.first.date != null) {
                data.selectedDateStart = Calendar.getInstance(data.locale)
                data.selectedDateStart?.time = selectedDays!!.first.date
            }
            if (selectedDays!!.last != null && selectedDays!!.last.date != null) {
                data.selectedDateEnd = Calendar.getInstance(data.locale)
                data.selectedDateEnd?.time = selectedDays!!.last.date
            }
        }

        updateDoneButtonEnabled()

        // Single mode always finishes here. Self-back finishes in week mode, or once both ends of
        // a range exist; a first tap in a range only records the start.
        if (data.isSelectSingle) {
            //直接完成动作
            doneAction()
        } else if (data.isSelfBack &&
				(data.isSelectWeek ||
						(selectedDays!!.first != null && selectedDays!!.first.date != null
				&& selectedDays!!.last != null && selectedDays!!.last.date != null))) {
            //直接完成动作
            doneAction()
        }
    }




    private fun updateDoneButtonEnabled() {
        val enabled: Boolean
        // Single mode never enables the button, because that mode returns without it. Otherwise
        // both ends must be set.
        if (data.isSelectSingle ||
                (data.selectedDateStart == null) || (data.selectedDateEnd == null)) {
            enabled = false
        } else {
            enabled = true
        }
        titleBar?.menuTextView?.isEnabled = enabled
    }

    override fun getEndYear(): Int {
        // The stored end year is used only when both years are positive; otherwise the range ends
        // ten years after the current year in the view model's locale.
        if(data.startYear != null
                && data.endYear != null
                && data.startYear!! >0
                && data.endYear!! >0){
            return data.endYear!!
        }else{
            return Calendar.getInstance(data.locale).get(Calendar.YEAR) + 10
        }
    }

    override fun getFirstMonth(): Int? {
        return data.firstMonth
    }

    override fun getLastMonthMonth(): Int? {
        if (null != data.lastMonth) {
            var lastMonth = data.lastMonth

            // A month outside 0 to 11 is only logged as a warning. The value is still returned
            // unchanged.
            if (lastMonth!!.toInt() > Calendar.DECEMBER || lastMonth.toInt() < Calendar.JANUARY) {
                try {
                    throw Exception("建议月份不要大于11,小于0,否则会参数会无效。Calendar.JANUARY=0,Calendar.DECEMBER=11")
                } catch (e: Exception) {
                    Logger.e(e.message ?: "")
                }

            }
        }

        return data.lastMonth
    }

    override fun getStartYear(): Int {
        // When no positive start year is set, the picker starts ten years before the current year.
        if(data.startYear != null
                && data.startYear!! >0){
            return data.startYear!!
        }else{
            return Calendar.getInstance(data.locale).get(Calendar.YEAR) - 10
        }
    }
}

/**
 * Opens DatePickerActivity for a result (the picked days come back as the
 * "Picker_Date_Select_DateStart" / "Picker_Date_Select_DateEnd" extras). Months are 0-based; a
 * null month leaves that bound out.
 */
fun startDatePickerActivity(activity: Activity, title: String?, startYear: Int, endYear: Int,
                            firstMonth: Int?, lastMonth: Int?,
                            selectBegin: Calendar?, selectEnd: Calendar?,
                            selectedDateStart: Calendar?, selectedDateEnd: Calendar?,
                            isSelectSingle: Boolean, isSelfBack: Boolean, isSelectWeek: Boolean,
                            requestCode: Int, selectedDescStart: String? = null, selectedDescEnd: String? = null) {
    val intent = Intent(activity, DatePickerActivity::class.java)
    intent.putExtra("Picker_Date_Select_Title", title)
    intent.putExtra("Picker_Date_Year_Start", startYear)
    intent.putExtra("Picker_Date_Year_End", endYear)
    // The month extras are left out when null, and initViewModel reads a missing key as "no
    // bound".
    if (firstMonth != null) {
        intent.putExtra("Picker_Date_Month_First", firstMonth)
    }
    if (lastMonth != null) {
        intent.putExtra("Picker_Date_Month_Last", lastMonth)
    }
    intent.putExtra("Picker_Date_SelectBegin", selectBegin)
    intent.putExtra("Picker_Date_SelectEnd", selectEnd)
    intent.putExtra("Picker_Date_Select_DateStart", selectedDateStart)
    intent.putExtra("Picker_Date_Select_DateEnd", selectedDateEnd)
    intent.putExtra("Picker_Date_Select_Single", isSelectSingle)
    intent.putExtra("Picker_Date_Select_Self_Back", isSelfBack)
    intent.putExtra("Picker_Date_Select_Week", isSelectWeek)
    intent.putExtra("Picker_Date_Select_Desc_Start", selectedDescStart)
    intent.putExtra("Picker_Date_Select_Desc_End", selectedDescEnd)
    // The result comes back to the activity passed in, under this requestCode.
    activity.startActivityForResult(intent, requestCode)
}
