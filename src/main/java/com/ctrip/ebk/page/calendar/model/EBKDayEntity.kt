/*
 * One calendar grid cell: its date, whether it lies in the shown month, and its row index.
 */
package com.ctrip.ebk.page.calendar.model

import android.content.Context
import java.io.Serializable
import org.joda.time.DateTime

class EBKDayEntity : Serializable {
    //一天日期
    var date: DateTime? = null
    //是否属于当前月
    var isCurrentMonth: Boolean = false
    //所属第几周
    var weekNum: Int = 0
    //是否是时间区间的第一天
    var isFirstIntervalTime: Boolean = false

    /**
     * Falls back to 1 when no date is set.
     */
    val dayOfMonth: Int
        get() = if (date != null) date!!.dayOfMonth else 1

    fun getTextColor(context: Context?): Int {
        return textColor
    }

    private var textColor: Int = 0
}
