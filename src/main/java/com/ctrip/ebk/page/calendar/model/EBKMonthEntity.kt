/*
 * Builds a six-row, seven-column month grid of EBKWeekEntity rows holding EBKDayEntity cells. The
 * grid starts on the Sunday on or before the given first day and flags each cell that falls
 * outside that month.
 */
package com.ctrip.ebk.page.calendar.model

import java.io.Serializable
import org.joda.time.DateTime

class EBKMonthEntity(val firstDayOfCurrentMonth: DateTime) : Serializable {
    var weeks: ArrayList<EBKWeekEntity> = arrayListOf()

    //当前月份
    var month = 1

    init {
        month = firstDayOfCurrentMonth.monthOfYear
        //上一周
        var lastDayOfLastWeek = firstDayOfCurrentMonth.minusDays(firstDayOfCurrentMonth.dayOfWeek % 7)
        for (i in 0..5) {
            val week = EBKWeekEntity()
            (1..7).forEach { _ ->
                val day = EBKDayEntity().apply {
                    weekNum = i
                    date = lastDayOfLastWeek
                    isCurrentMonth = lastDayOfLastWeek.monthOfYear == month
                }
                week.days.add(day)
                lastDayOfLastWeek = lastDayOfLastWeek.plusDays(1)
            }

            weeks.add(week)
        }
    }
}
