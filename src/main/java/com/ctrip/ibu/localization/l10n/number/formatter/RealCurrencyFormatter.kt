package com.ctrip.ibu.localization.l10n.number.formatter

import android.text.TextUtils
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.site.IBUCurrencyManager
import com.ctrip.ibu.localization.site.model.IBUCurrency
import java.util.Currency

/**
 * What a currency looks like in the current language: its format (argument 1 the symbol, argument
 * 2 the amount), its symbol and its fraction digits. The format is the translation of the
 * currency's Shark key; without one the symbol leads the amount.
 */
object RealCurrencyFormatter {
    private const val APP_ID = "6002"
    private const val DEFAULT_FORMAT = "%1\$s%2\$s"
    private const val DEFAULT_FRACTION_DIGITS = 2

    private fun findCurrency(currencyCode: String?): IBUCurrency? {
        // Null or empty codes skip the manager lookup entirely.
        if (currencyCode.isNullOrEmpty()) return null
        // Any error in the manager lookup counts as an unknown currency, so callers fall back
        // instead of throwing.
        return try {
            val manager = IBUCurrencyManager.getInstance()
            manager.findCurrencyByName(manager.allCurrencies, currencyCode)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getCurrencyFormat(currencyCode: String?): String {
        val sharkKey = findCurrency(currencyCode)?.sharkKey
        if (!sharkKey.isNullOrEmpty()) {
            val format = Shark.getStringWithAppid(APP_ID, sharkKey)
            // A translation missing either argument is not used, so the returned format always has
            // both places. For example, "%2$s %1$s" puts the symbol after the amount.
            if (format.contains("%1\$s") && format.contains("%2\$s")) {
                return format
            }
        }
        return DEFAULT_FORMAT
    }

    @JvmStatic
    fun getFormatPattern(currencyCode: String?): String = getCurrencyFormat(currencyCode)

    @JvmStatic
    fun getSharkCurrencyFormat(currencyCode: String?): String = getCurrencyFormat(currencyCode)

    @JvmStatic
    fun getSymbol(currencyCode: String?): String {
        val symbol = findCurrency(currencyCode)?.symbol
        // The manager's symbol comes first; java.util.Currency is asked only when the manager has
        // none.
        if (!TextUtils.isEmpty(symbol)) return symbol!!
        return try {
            // A null or unknown code throws here and gives "".
            Currency.getInstance(currencyCode).symbol
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getCurrencyText(currencyCode: String?): String = getSymbol(currencyCode)

    /**
     * The short local symbol of the currencies that have one besides their usual symbol.
     */
    @JvmStatic
    fun getAlternateSymbol(currencyCode: String?): String = when (currencyCode) {
        "USD" -> "$"
        "DKK" -> "kr."
        "SEK" -> "kr"
        else -> getSymbol(currencyCode)
    }

    @JvmStatic
    fun getDefaultFractionDigits(currencyCode: String?): Int {
        return try {
            val digits = Currency.getInstance(currencyCode).defaultFractionDigits
            // Currencies without fraction digits report -1, which becomes 2. An unknown code also
            // gives 2.
            if (digits < 0) DEFAULT_FRACTION_DIGITS else digits
        } catch (e: Exception) {
            DEFAULT_FRACTION_DIGITS
        }
    }

    @JvmStatic
    fun getFractionDigits(currencyCode: String?): Int = getDefaultFractionDigits(currencyCode)

    @JvmStatic
    fun getMaximumFractionDigits(currencyCode: String?): Int = getDefaultFractionDigits(currencyCode)

    /**
     * Trailing zeros may be dropped: an amount needs no fraction digits.
     */
    @JvmStatic
    fun getMinimumFractionDigits(currencyCode: String?): Int = 0
}
