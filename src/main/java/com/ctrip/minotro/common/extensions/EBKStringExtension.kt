/*
 * Adds null-safe String helpers: copying non-empty text to the clipboard through EBKCopyUtil, and
 * parsing a date with a pattern that falls back to the current time.
 */
package com.ctrip.minotro.common.extensions

import com.ctrip.minotro.common.utils.EBKCopyUtil
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * @Description
 * String扩展函数文件
 *
 */

// String扩展函数
// 复制文本到剪贴板
fun String?.copyToClipboard(showToast: Boolean = false) {
    if (this != null && this.isNotEmpty()) {
        EBKCopyUtil.copyTextWithToast(this, showToast);
    }
}

// 格式化字符串为DateTime
fun String?.toDateTime(pattern: String = "yyyyMMdd"): DateTime {
    if (this == null || this.isEmpty()) return DateTime.now();

    return try {
        DateTime.parse(this, DateTimeFormat.forPattern(pattern));
    } catch (e: Exception) {
        // A parse failure is reported before the fallback, so bad input is logged instead of
        // thrown.
        e.reportException(
                "o_hotel_ebk_base_error",
                "EBKStringExtension-toDateTime");
        DateTime.now();
    }
}
