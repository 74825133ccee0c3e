/*
 * Small independent helpers: a tab-selection listener adapter, an exception-swallowing wrapper,
 * number formatting and rounding, string ellipsizing, and null-to-default conversions that
 * delegate to StringUtils and ToastUtils. toFixed is the only function here that calls another
 * one, passing its formatted text to subZeroAndDot.
 */
package com.android.common.utils.extensions

import android.content.Context
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal

/**
 * TabLayout 点击事件
 */
fun TabLayout.onTabSelected(tab: (it: TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(selected: TabLayout.Tab?) {}
        override fun onTabUnselected(selected: TabLayout.Tab?) {}
        override fun onTabSelected(selected: TabLayout.Tab?) {
            // Reselect and unselect events are ignored, and a null tab makes the !! throw.
            tab(selected!!)
        }
    })
}


/**
 * 防止任何崩溃
 */
fun neverCrash(noCrash: () -> Unit = {}) {
    try {
        // Only Exception is caught, so Errors such as OutOfMemoryError still propagate.
        noCrash.invoke()
    } catch (e: Exception) {
    }

}


/**
 * 富余数字转成固定的字数
 * @param n int 保留n位小数
 * @param force boolean 是否强制输出n位小数
 */
fun Number.toFixed(n: Int = 2, force: Boolean = false) = when {
    // Negative n is clamped to 0, and with force the trailing zeros stay, so 12.5 with n=2 gives
    // 12.50.
    force -> "%.${if (n < 0) 0 else n}f".format(this.toFloat())
    // Int values skip formatting, so n has no effect on them.
    this is Int -> this.toString() //整数
    else -> subZeroAndDot("%.${if (n < 0) 0 else n}f".format(this.toFloat()))
}


/**
 * 去掉后面无用的零
 * 如小数后面全是零则去掉小数位 例：12.00 -> 12，如小数位不全是零则去掉多余的零 例：12.30 -> 12.3
 */
fun subZeroAndDot(s: String): String {
    var result = s
    // Text with no dot after its first char is left as is, so 100 keeps its zeros, while 12.00
    // becomes 12. and then 12.
    if (result.indexOf(".") > 0) {
        //去掉多余的0
        result = result.replace("0+?$".toRegex(), "")
        //如最后一位是.则去掉
        result = result.replace("[.]$".toRegex(), "")
    }
    return result
}


/**
 * 保留N位小数
 * @param n 保留
 */


fun Float.cut(n: Int): Float = when {
    isNaN() -> 0f
    isInfinite() -> 0f
    else -> {
        // Rounding mode 4 is ROUND_HALF_UP, applied to the exact binary value of the float, so
        // 2.5f with n=0 gives 3.0.
        BigDecimal(this.toDouble()).setScale(n, 4).toFloat()
    }
}


/**
 * 描述：标识字符串的位置
 */
enum class Ellipsize {
    START, MIDDLE, END
}


/**
 * 描述：字符串省略处理
 *
 * @param maxEms 需要返回的长度(从0开始计数，可以理解为数组的长度)
 * @param placeHolder 替代占位符，默认三个点.
 */
fun String.ellipsize(maxEms: Int, pos: Ellipsize, placeHolder: String = "..."): String {
    // The result holds maxEms source chars plus the placeholder, so it can be longer than maxEms.
    if (length > maxEms) {
        if (maxEms <= 0) return ""

        return when (pos) {
            Ellipsize.START -> {
                val builder = StringBuilder()
                builder.append(placeHolder)
                builder.append(this.substring(length - maxEms))
                return builder.toString()
            }
            Ellipsize.END -> {
                val builder = StringBuilder()
                builder.append(this.substring(0, maxEms))
                builder.append(placeHolder)
                return builder.toString()
            }
            else -> {
                // Each side keeps maxEms/2 chars, so an odd maxEms loses one: abcdefgh with maxEms
                // 5 gives ab...gh.
                val len = maxEms / 2
                val builder = StringBuilder()
                builder.append(this.substring(0, len))
                builder.append(placeHolder)
                builder.append(this.substring(length - len, length))
                return builder.toString()
            }
        }
    }
    return this
}


/**
 * 吐丝
 */
fun Context.toast(msg: String?) {
    ToastUtils.show(this, msg)
}

/**
 * 安全替代String?.trim()
 * 如果为null则返回""
 */
fun String?.trimToEmpty(): String {
    return StringUtils.trim(this)
}


/***
 * 当前为NULL的时候返回0
 */
fun Int?.trimToZero(): Int {
    return this ?: 0
}

/**
 * 如果为null则返回""
 */
fun String?.changeNullStr(): String {
    return StringUtils.changeNullOrWhiteSpace(this)
}
