package com.ctrip.ibu.localization.l10n.number.formatter

import com.ctrip.ibu.localization.shark.util.LocaleUtil
import com.ctrip.ibu.localization.site.IBULocaleManager
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Number formats of the current app locale.
 */
object RealNumberFormatter {

    /**
     * A new format on each call, since callers change its digits and grouping.
     */
    @JvmStatic
    fun getDecimalFormat(): DecimalFormat {
        // If the app locale cannot be read, the system locale is used instead.
        val locale = try {
            IBULocaleManager.getInstance().currentLocale.systemLocale
        } catch (e: Exception) {
            LocaleUtil.getSystemLocale()
        }
        val format = NumberFormat.getNumberInstance(locale)
        // NumberFormat may return a type other than DecimalFormat; then a DecimalFormat of the
        // default locale is returned.
        return if (format is DecimalFormat) format else DecimalFormat()
    }
}
