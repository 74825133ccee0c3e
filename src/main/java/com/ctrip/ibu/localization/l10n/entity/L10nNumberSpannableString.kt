/*
 * A SpannableString that also keeps the number it was formatted from, which getNumber returns.
 */
package com.ctrip.ibu.localization.l10n.entity

import android.text.SpannableString

/**
 * 带 Number 的数字格式化
 */
class L10nNumberSpannableString(localFormatString: String, private val number: Number) : SpannableString(localFormatString) {

    fun getNumber(): Number {
        return number
    }
}
