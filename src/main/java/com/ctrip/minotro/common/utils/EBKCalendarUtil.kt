/*
 * Exposes a calendar mode that is always 0, so isModeZero is true and isModeOne false. It also
 * builds seven locale-formatted weekday labels, each paired with the same color.
 */
package com.ctrip.minotro.common.utils

import com.Hotel.MinoTro.R
import com.ctrip.minotro.common.extensions.getColorById

/**
 * @Desc: 日历
 */
object EBKCalendarUtil {

    // 是否是模式1
    val isModeOne: Boolean
        get() = mode == 1

    // 是否是模式0
    val isModeZero: Boolean
        get() = mode == 0

    val mode: Int
        get() {
            return 0
        }


    val sevenDayLabels: List<Pair<String, Int>>
        get() {
            val list = java.util.ArrayList<Pair<String, Int>>()
            // The date is parsed in UTC and stepped forward one day at a time, giving seven
            // consecutive weekday names; if parsing yields null, the list is empty.
            val dateTime = EBKDateUtil.parseDateTime("2000-12-31", "yyyy-MM-dd")
            if (dateTime != null) {
                for (day in 0 until 7) {
                    val i: kotlin.Int = day
                    val dateTime = dateTime.plusDays(i)
                    val string = EBKDateTimeFormatter.formatWeekday(dateTime)
                    list.add(Pair(string, R.color.color_666666.getColorById()))
                }
            }
            return list
        }
}
