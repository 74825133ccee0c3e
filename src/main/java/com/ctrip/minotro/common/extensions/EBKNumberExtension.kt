/*
 * Parses text to an Int, returning 0 for null, empty or unparsable text such as "12a".
 */
package com.ctrip.minotro.common.extensions

// 扩展函数文件
// 用来处理数字相关的拓展函数

// 字符串解析成Int失败返回0值
fun CharSequence?.parseIntOrZero(): Int {
    var parseInt = 0
    try {
        if (this!= null && this.isNotEmpty()) {
            parseInt = this.toString().toInt()
        }
    } catch (e: Exception) {}

    return parseInt
}
