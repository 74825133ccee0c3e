/*
 * Formats Joda DateTime values as weekday abbreviations, year-month text or year text. Each uses
 * the current IBU locale's system locale and the DateTime's own zone. Every method builds a new
 * SimpleDateFormat per call and strips all periods from the result.
 */
package com.ctrip.minotro.common.utils

import com.ctrip.ibu.localization.site.IBULocaleManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

/**
 * 特定于不同地区的日期时间格式化
 */
object EBKDateTimeFormatter {
	/**
	 * 取得当地的星期简称
	 * @param dateTime
	 * @return
	 */
	fun formatWeekday(dateTime: DateTime): String {
		val date = Date(dateTime.millis)
		val locale: Locale = IBULocaleManager.getInstance().getCurrentLocale().getSystemLocale()
		val format = SimpleDateFormat("EEE", locale)
		// Without this, SimpleDateFormat uses the device default zone, so a UTC-midnight value
		// would show the previous day in any negative-offset zone.
		format.timeZone = dateTime.zone.toTimeZone()
		var weekdayName = format.format(date)
		// Turns a dotted abbreviation such as "Mon." into "Mon".
		if (weekdayName.isNotEmpty() && weekdayName.contains(".")) weekdayName = weekdayName.replace(".", "")
		return weekdayName
	}

	/**
	 * 取得格式："yyyy年M月"
	 * @param dateTime
	 * @return
	 */
	fun formatYearMonth(dateTime: DateTime): String {
		val date = Date(dateTime.millis)
		val locale: Locale = IBULocaleManager.getInstance().getCurrentLocale().getSystemLocale()
		val format = SimpleDateFormat("yyyy年M月", locale)
		format.timeZone = dateTime.zone.toTimeZone()
		var weekdayName = format.format(date)
		if (weekdayName.isNotEmpty() && weekdayName.contains(".")) weekdayName = weekdayName.replace(".", "")
		return weekdayName
	}

	fun formatYear(dateTime: DateTime): String {
		val date = Date(dateTime.millis)
		val locale: Locale = IBULocaleManager.getInstance().getCurrentLocale().getSystemLocale()
		val format = SimpleDateFormat("yyyy年", locale)
		format.timeZone = dateTime.zone.toTimeZone()
		var weekdayName = format.format(date)
		if (weekdayName.isNotEmpty() && weekdayName.contains(".")) weekdayName = weekdayName.replace(".", "")
		return weekdayName
	}
}
