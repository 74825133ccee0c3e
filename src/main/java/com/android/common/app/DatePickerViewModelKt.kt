package com.android.common.app

import com.ctrip.minotro.aphone.language.EbkLanguage
import com.ctrip.minotro.common.model.view.EbkViewModelKt
import java.util.Calendar
import java.util.Locale

/**
 * State of the date picker screens: the span of months offered, how days are picked, and the
 * days picked so far.
 */
class DatePickerViewModelKt : EbkViewModelKt() {
    /** Locale of the month titles and week days: the app's language. */
    var locale: Locale = EbkLanguage.getCurrentLocale()

    /**
     * Year bounds of the months offered; null until the screen sets them.
     */
    var startYear: Int? = null
    var endYear: Int? = null
    /** 0-based month bounds inside the start and end years */
    var firstMonth: Int? = null
    /**
     * Months are 0-based, as in Calendar: 0 is January and 11 is December.
     */
    var lastMonth: Int? = null

    /** first and last day that can be picked */
    var selectBegin: Calendar? = null
    var selectEnd: Calendar? = null

    /**
     * Null until a day is picked.
     */
    var selectedDateStart: Calendar? = null
    var selectedDateEnd: Calendar? = null
    /**
     * Texts shown for the picked days; null until set.
     */
    var selectedDescStart: String? = null
    var selectedDescEnd: String? = null

    var isSelectSingle: Boolean = false
    /** a tap picks the whole week around the day, shifted by offsetDay */
    var isSelectWeek: Boolean = false
    var offsetDay: Int = 0
    /** the screen returns as soon as the selection is complete */
    var isSelfBack: Boolean = false
}
