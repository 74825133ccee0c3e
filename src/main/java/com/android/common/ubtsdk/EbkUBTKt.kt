/*
 * Prefixes codes with UBT_CODE unless they already start with it, and exposes them to Java as
 * EbkUBTKt.
 */
@file:JvmName("EbkUBTKt")

package com.android.common.ubtsdk

const val UBT_CODE = 110913

fun getUBTCode(code: String?): String {
    var code = code
    if (code.isNullOrBlank()) {
        // 空白字符串原样返回，只有 null 转为空串
        if (code == null) code = ""
    } else {
        // For example, "42" becomes "11091342", while "11091342" is returned unchanged.
        if (!code.startsWith(UBT_CODE.toString())) code = "$UBT_CODE$code"
    }
    return code
}
