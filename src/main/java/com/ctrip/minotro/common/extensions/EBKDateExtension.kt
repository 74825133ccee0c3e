package com.ctrip.minotro.common.extensions

import org.joda.time.DateTime

/**
 * DateTime扩展函数文件
 *
 */

// YYYYMMDD格式显示
fun DateTime?.formatDate(pattern: String = "yyyyMMdd"): String = if (this != null) this.toString(pattern) else DateTime.now().toString(pattern)

// The key a day is stored under in the calendar's selected dates: formatDate's default pattern.
fun DateTime?.formatDateKey(): String = formatDate()

// YYYYMMDD格式解析; like formatDate with null, text that is not such a date gives now.
fun String?.toDateTime(): DateTime {
    if (this.isNullOrEmpty()) return DateTime.now()
    return try {
        org.joda.time.format.DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(this)
    } catch (e: IllegalArgumentException) {
        DateTime.now()
    }
}

// A key written by formatDateKey, read back as a DateTime.
fun String?.parseDateTime(): DateTime = toDateTime()

fun formatDate(date: DateTime?): String = date.formatDate()

