package com.android.common.utils.extensions

/*
 * The null-safe string helpers of KotlinEx.kt in call form, for callers that pass the string as the argument.
 */

/** the trimmed text, "" for null */
fun trimToEmpty(value: String?): String = value.trimToEmpty()

/** the text, "" for null or white space */
fun changeNullStr(value: String?): String = value.changeNullStr()
