package com.ctrip.minotro.common.extensions

import org.joda.time.DateTime

/**
 * DateTime扩展函数文件
 *
 */

// YYYYMMDD格式显示
fun DateTime?.formatDate(pattern: String = "yyyyMMdd"): String = if (this != null) this.toString(pattern) else DateTime.now().toString(pattern)
