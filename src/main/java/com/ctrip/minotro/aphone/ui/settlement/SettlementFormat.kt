package com.ctrip.minotro.aphone.ui.settlement

import android.content.Context
import java.math.BigDecimal

/*
 * The amount texts of the quick-pay screens, in the names those screens use; each goes through the rules of
 * SettlementFactory.kt (a null amount shows as zero, at most two decimals).
 */

/** the currency label shown before amounts (the default currency) */
fun formatCurrency(currency: String? = null): String = currencyOrDefault(currency)

/** the amount as display text */
fun formatAmount(amount: BigDecimal?): String = formatDecimal(amount)

/** the currency and the amount as display text */
fun formatAmount(context: Context?, currency: String?, amount: BigDecimal?): String =
    formatDecimalWithCurrency(context, currency, amount)

/** the currency and the amount as display text */
fun formatCurrencyAmount(context: Context?, currency: String?, amount: BigDecimal?): String =
    formatDecimalWithCurrency(context, currency, amount)

/** a commission amount as display text */
fun formatCommissionAmount(amount: BigDecimal?): String = formatDecimal(amount)

/** the amount as text for an input field, without trailing zeros */
fun formatAmountText(amount: BigDecimal?): String = formatDecimalNoTrailingZeros(amount)

/** the amount as display text */
fun BigDecimal?.toAmountText(): String = formatDecimal(this)
