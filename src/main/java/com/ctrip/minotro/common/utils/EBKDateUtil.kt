/*
 * Parses date-time text with a caller-given pattern into a Joda DateTime fixed to UTC.
 */
package com.ctrip.minotro.common.utils

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormatterBuilder

/**
 * 日期相关功能
 */
object EBKDateUtil {
	private val utcZone = DateTimeZone.forOffsetHours(0)


	/**
	 * 依[pattern]指定的格式解析[dateTimeText]为DateTime.
	 * @param dateTimeText
	 * @param pattern
	 * @return 如果[dateTimeText]为null或为空字符串,返回null
	 */
	fun parseDateTime(dateTimeText: String?, pattern: String?): DateTime? {
		var dateTime: DateTime? = null
		// Null or empty text yields null, but text that does not match the pattern is not caught,
		// so DateTime.parse throws; "2000-12-31" with "yyyy-MM-dd" gives midnight UTC.
		if (!dateTimeText.isNullOrEmpty()) dateTime = DateTime.parse(dateTimeText, DateTimeFormatterBuilder().appendPattern(pattern).toFormatter().withZone(utcZone))
		return dateTime
	}
}
