package com.ctrip.minotro.aphone.ui.settlement

import android.content.Context
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.utils.NumberUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import java.math.BigDecimal

/**
 * 格式化金额与币别字符串
 *
 * @param context 上下文，可为 null
 * @param currency 币别代码或名称（如 "CNY", "USD"）
 * @param amount 金额字符串，允许 null
 * @return 格式化后的币别+金额文本
 */
fun formatAmountWithCurrency(
    context: Context? = FEbkBaseApplicationImpl.mContext,
    currency: String? = null,
    amount: String?
): String {
    // Every early return must call AppMethodBeat.o(1158) first, so that each i(1158) is closed by
    // a matching o(1158).
    AppMethodBeat.i(1158)
    // 币别为空时只显示金额
    if (currency.isNullOrBlank()) {
        AppMethodBeat.o(1158)
        return normalizeAmount(amount)
    }
    // 无上下文时用空格分隔币别与金额，否则用 R.string.blank
    val formatted = if (context == null)
        "$currency ${normalizeAmount(amount)}"
    else
        "${currency}${context.getString(R.string.blank)}${normalizeAmount(amount)}"
    AppMethodBeat.o(1158)
    return formatted
}

/**
 * 统一处理金额显示格式
 *
 * 规则：
 * - null 或空白 → 0.0（默认）
 * - 0、0.0、0.00 → 原样保留
 * - 整数 → 原样保留
 * - 浮点数 → 保留两位小数，并移除无意义的0
 */
fun normalizeAmount(amount: String?): String {
    AppMethodBeat.i(1137)
    return when {
        // A null or blank amount shows as "0.0", not as an empty string.
        amount.isNullOrBlank() -> "0.0"
        // These exact zero spellings are returned as given. Other zero forms, such as "0.000",
        // fall through to the float branch.
        amount == "0" || amount == "0.0" || amount == "0.00" -> amount
        NumberUtils.isIntegerNumber(amount) -> amount
        // A float string is rounded to two digits and then loses its trailing zeros. For example,
        // "12.500" becomes 12.50 and then "12.5".
        NumberUtils.isFloatPointNumber(amount) ->
            NumberUtils.redundanceZero(
                NumberUtils.setFractionDigits(amount.toDouble(), 2)
            )
        else -> amount
    }.also {
        AppMethodBeat.o(1137)
    }
}

/**
 * 格式化 BigDecimal 金额为带币别的字符串
 *
 * @param context 上下文
 * @param currency 币别
 * @param amount 金额
 * @return 格式化后的字符串
 */
fun formatDecimalWithCurrency(
    context: Context? = FEbkBaseApplicationImpl.mContext,
    currency: String? = null,
    amount: BigDecimal?
): String {
    AppMethodBeat.i(1141)
    // A null amount becomes BigDecimal.ZERO, whose toString() is "0". That value then takes the
    // zero path in normalizeAmount.
    val formatted = formatAmountWithCurrency(context, currency, zeroIfNull(amount).toString())
    AppMethodBeat.o(1141)
    return formatted
}

/**
 * 金额格式化为显示文本
 *
 * @param amount 金额对象，可为 null
 * @return 格式化后的字符串
 */
fun formatDecimal(amount: BigDecimal? = null): String {
    AppMethodBeat.i(1121)
    val formatted = normalizeAmount(zeroIfNull(amount).toString())
    AppMethodBeat.o(1121)
    return formatted
}

/**
 * 金额格式化为显示文本（无多余零）
 *
 * @param amount 金额对象，可为 null
 * @return 由 [NumberUtils.redundanceZero] 处理后的字符串
 */
fun formatDecimalNoTrailingZeros(amount: BigDecimal? = null): String {
    AppMethodBeat.i(1107)
    // formatDecimal has already normalized the text. This call strips any zeros it leaves behind.
    val formatted = NumberUtils.redundanceZero(formatDecimal(amount))
    AppMethodBeat.o(1107)
    return formatted
}

/**
 * 空则返回 0
 */
fun zeroIfNull(amount: BigDecimal? = null): BigDecimal {
    AppMethodBeat.i(1096)
    val bigDecimal = amount ?: BigDecimal.ZERO
    AppMethodBeat.o(1096)
    return bigDecimal
}

/**
 * 空则用默认币别
 */
fun currencyOrDefault(currency: String? = null, def: String = "RMB"): String {
    AppMethodBeat.i(1084)
    val result = if (currency.isNullOrBlank()) def else currency
    AppMethodBeat.o(1084)
    return result
}

/**
 * 为 TextView 设置金额与币别
 *
 * @param context 上下文
 * @param amountTxt 目标视图
 * @param currency 币别
 * @param amount 金额字符串
 */
fun setAmountText(
    context: Context? = FEbkBaseApplicationImpl.mContext,
    amountTxt: TextView? = null,
    currency: String? = null,
    amount: String?
) {
    AppMethodBeat.i(1175)
    // A blank amount clears the view instead of showing "0.0". The currency is dropped in that
    // case as well.
    if (amount.isNullOrBlank()) amountTxt?.text = null
    else amountTxt?.text = formatAmountWithCurrency(context, currency, amount)
    AppMethodBeat.o(1175)
}
