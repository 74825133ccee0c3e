/*
 * Formats a currency amount in short form, scaling the value by a factor from ShortNumberFormatter
 * and then wrapping it in the Shark currency pattern with a symbol. The sign is removed before the
 * pattern is applied and put back in front afterwards. The configured amount and symbol spans are
 * then placed by finding the number and symbol text in the result. It reads, and can fill in,
 * formatStyle, and it uses numberBuilder; both come from CurrencyBuilder.
 */
package com.ctrip.ibu.localization.l10n.number.factory

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.l10n.number.formatter.RealCurrencyFormatter
import com.ctrip.ibu.localization.l10n.number.formatter.ShortNumberFormatter
import com.ctrip.ibu.localization.l10n.number.formatter.old.L10nFormatHelper
import com.ctrip.ibu.localization.site.IBUCurrencyManager
import com.ctrip.ibu.localization.util.LogcatUtil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

internal class ShortCurrencyBuilder : CurrencyBuilder() {

    override fun format(number: Number): Spanned {
        val currentSymbol = this.formatStyle.getCurrencyName()
        // With no currency name set, the current app currency is written into formatStyle, so it
        // stays set for later calls on this builder.
        if (currentSymbol.isNullOrEmpty()) {
            this.formatStyle.setCurrencyName(IBUCurrencyManager.getInstance().getCurrentCurrency().getName())
        }
        val dNumber = number.toDouble()
        // Zero is handled apart because log10(0) is negative infinity. Otherwise the decimal
        // exponent of the magnitude goes to findLowestSameFactor; for 4,560 that exponent is 3.
        val factorPower = if (dNumber == 0.0) 0 else {
            ShortNumberFormatter.findLowestSameFactor(floor(log10(Math.abs(dNumber))).toInt())
        }
        // The plain formatted number is kept when the factor is not positive or the short pattern
        // is empty.
        var numberPart = this.numberBuilder.format(number).toString()
        if (factorPower > 0) {
            // The value is divided by 10 to the factor power, so a factor of 3 turns 4,560 into
            // 4.56 before formatting.
            val denominator = dNumber / 10.0.pow(factorPower.toDouble())
            val denominatorPart = this.numberBuilder.format(denominator).toString()
            val factorFormat = ShortNumberFormatter.getFactorFormat(factorPower)
            val formatPattern = ShortNumberFormatter.getNumberFormatPattern()
            if (!TextUtils.isEmpty(formatPattern)) {
                numberPart = SpannableString(
                    String.format(formatPattern!!, denominatorPart, factorFormat)
                )
                    .toString()
            }
        }
        val sharkCurrencyFormatValue = RealCurrencyFormatter.getSharkCurrencyFormat(formatStyle.getCurrencyName())

        // Outside debug, an empty symbol falls back to the currency name. In debug the empty
        // symbol is kept as is.
        val symbol = getCurrencySymbol(this.formatStyle.getCurrencyName()).let { symbol ->
            if (Shark.getConfiguration().isDebug.not()) {
                if (symbol == "") {
                    this.formatStyle.getCurrencyName()
                } else {
                    symbol
                }
            } else {
                symbol
            }
        }

        // The sign is removed so the pattern wraps only the absolute value. For example, -1,200
        // becomes 1,200.
        val isMinus = numberPart.startsWith("-")
        if (isMinus) {
            val startIndex = numberPart.indexOf("-")
            numberPart = numberPart.substring(startIndex + 1)
        }
        var currencyString = String.format(sharkCurrencyFormatValue, symbol, numberPart)
        if (isMinus) {
            // 绝对值再次在最外层加负号, 同时绝对值接受相关样式
            currencyString = "-$currencyString"
        }

        val spannable = SpannableStringBuilder(currencyString)
        formatStyle.getAmountSpans()?.let { styles ->
            if (styles.isNotEmpty()) {
                // Amount spans cover the first occurrence of the number text. If that text is not
                // found, indexOf gives -1 and setSpan throws; the exception is logged and rethrown
                // only in debug.
                val numIndex = currencyString.indexOf(numberPart)
                val numEndIndex = numIndex + numberPart.length
                styles.forEach {
                    try {
                        spannable.setSpan(it, numIndex, numEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } catch (ex: Exception) {
                        LogcatUtil.logError("IBUCurrencyFormatter", ex.message, ex)
                        if (Shark.getConfiguration().isDebug) throw ex
                    }
                }
            }
        }

        formatStyle.getSymbolSpans()?.let { styles ->
            if (styles.isNotEmpty()) {
                // Symbol spans cover the currency text from L10nFormatHelper, found the same way.
                // They are skipped when that text is empty.
                val currencySymbolWithSeparator = L10nFormatHelper.formatCurrency(this.formatStyle.getCurrencyName())
                if (!TextUtils.isEmpty(currencySymbolWithSeparator)) {
                    val numIndex = currencyString.indexOf(currencySymbolWithSeparator)
                    val numEndIndex = numIndex + currencySymbolWithSeparator.length
                    styles.forEach {
                        try {
                            spannable.setSpan(it, numIndex, numEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } catch (ex: Exception) {
                            LogcatUtil.logError("IBUCurrencyFormatter", ex.message, ex)
                            if (Shark.getConfiguration().isDebug) throw ex
                        }
                    }
                }
            }
        }

        return spannable
    }
}
