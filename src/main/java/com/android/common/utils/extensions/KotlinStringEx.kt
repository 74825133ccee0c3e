package com.android.common.utils.extensions

/*
 * The null-safe string helpers of KotlinEx.kt in call form, for callers that pass the string as the argument.
 */

/** the trimmed text, "" for null */
fun trimToEmpty(value: String?): String = value.trimToEmpty()

/** the text, "" for null or white space */
fun changeNullStr(value: String?): String = value.changeNullStr()

/** the trimmed text as an Int, 0 for null or text that is no number */
fun trimToInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

/** the trimmed text as a Long, 0 for null or text that is no number */
fun trimToLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L
