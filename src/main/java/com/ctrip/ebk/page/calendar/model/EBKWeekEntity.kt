/*
 * One grid row of days; belongCurrentMonth is true if its first or last day lies in the month, and
 * false when the row is empty.
 */
package com.ctrip.ebk.page.calendar.model

import java.io.Serializable

class EBKWeekEntity : Serializable {
    var days: ArrayList<EBKDayEntity> = arrayListOf()

    fun belongCurrentMonth(): Boolean =
        days.firstOrNull()?.isCurrentMonth ?: false || days.lastOrNull()?.isCurrentMonth ?: false
}
